/*
 * Builds a showcase for a catalogue category entirely by delegation, because no on-demand base
 * applies. It uses series list hero art, a title-logo headline sized by the logo width, and
 * badges, network id and playability taken from the item. Every other trait is fixed to an empty,
 * never or disabled implementation. Unlike the bridges, it wraps no second view model: the primary
 * button, bundle, content id and comparison are all derived from the item on each read. The
 * primary button depends only on the item's detail-screen URL, and there is never a secondary
 * button or network logo.
 */
package com.privoza.delta.home.showcase.viewmodel.nationchannel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.SeriesListHero
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.CategoryCollectionItem

/**
 * A channel (a category of the catalogue) in the showcase: its art and logo, and a "Watch live"
 * button that opens the channel through its deep link.
 */
class NationChannelShowcaseViewModel(
    private val collectionItem: CategoryCollectionItem,
    imageTargetWidthInPixels: Int,
    showcaseLogoWidth: Int,
    private val stringProvider: StringProvider,
    private val collectionItemAnalyticBundleProvider: AnalyticBundleProvider
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by SeriesListHero(collectionItem, imageTargetWidthInPixels),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(collectionItem),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(collectionItem),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(collectionItem, showcaseLogoWidth),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(collectionItem),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    ClockDelegate by ClockDelegate.EMPTY {

    /**
     * Exposes the private constructor item through the interface's item property.
     */
    override val item: CategoryCollectionItem get() = collectionItem

    /**
     * Yields a button only when the detail-screen URL contains non-whitespace text. Null, "" and "
     * " all give a null CTA, while a URL such as "/channel/7" becomes a Category navigation that
     * carries that URL.
     */
    override val primaryCta: ShowcaseCta?
        get() = item.detailScreenUrl?.takeIf { it.isNotBlank() }?.let { url ->
            ShowcaseCta(
                navigation = NavigationDelegate.Category(url),
                title = stringProvider.getString(R.string.btn_watch_live),
                iconStyle = ShowcaseCta.Icon.Play
            )
        }

    /**
     * Always null for a channel.
     */
    override val secondaryCta: ShowcaseCta? get() = null

    /**
     * No network logo is ever shown for a channel.
     */
    override val networkLogoUrl: String? get() = null

    /**
     * Each read creates a new bundle holding the showcase collection type. The also call hands
     * that same bundle to the analytics provider and then returns it, so any entries the call
     * writes into it stay in the result, while the call's own return value is dropped.
     */
    override val playbackBundle: Bundle
        get() = bundleOf("collection_type" to CollectionItemsType.SHOWCASE.type)
            .also { collectionItemAnalyticBundleProvider.getAnalyticBundle(it) }

    /**
     * Falls back to an empty string when the item has no refId, so the value is never null.
     */
    override val contentId: String get() = item.refId.orEmpty()

    /**
     * Compares the items with their equals method, so two channel view models match whenever their
     * items are equal.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is NationChannelShowcaseViewModel && other.item == item
}
