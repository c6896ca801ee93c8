/*
 * Builds a showcase for a burnt-in promo by delegation alone. BurntInHero supplies the hero from
 * the maximum width and the device display profile, and the item supplies badges, network id and
 * playability. Every other trait is fixed to an empty, never or disabled implementation. The class
 * overrides the headline with text-less content and returns no buttons, which leaves the frame as
 * the only navigation; frame clickability is derived from that navigation. The bundle, content id
 * and comparison come from the item on each read, with no wrapped view model.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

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
import com.privoza.delta.common.screenutils.DeviceDisplayProfile
import com.privoza.delta.modeladaptation.home.model.BurntInCollectionItem

/**
 * A burnt-in promo: one image with its text already in it, for the device's shape. It has no
 * buttons; a tap on the whole frame opens the promo's link.
 */
class BurntInShowcaseViewModel(
    private val burntInCollectionItem: BurntInCollectionItem,
    private val collectionItemAnalyticBundleProvider: AnalyticBundleProvider,
    maxImageWidth: Int,
    deviceDisplayProfile: DeviceDisplayProfile,
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by BurntInHero(burntInCollectionItem, maxImageWidth, deviceDisplayProfile),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(burntInCollectionItem),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(burntInCollectionItem),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(burntInCollectionItem),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    ClockDelegate by ClockDelegate.EMPTY {

    /**
     * Exposes the private constructor item through the interface's item property.
     */
    override val item: BurntInCollectionItem get() = burntInCollectionItem

    /** The text is in the image: the headline is left to accessibility. */
    override fun getHeadline(isTablet: Boolean): com.privoza.delta.home.showcase.viewmodel.Headline =
        com.privoza.delta.home.showcase.viewmodel.Headline.Text(null)

    /**
     * Both buttons are always null, so any action has to come through frameNavigation.
     */
    override val primaryCta: ShowcaseCta? get() = null
    override val secondaryCta: ShowcaseCta? get() = null

    /**
     * Null when the promo URL is null, empty or whitespace only; otherwise a Link to that URL,
     * re-evaluated on each read.
     */
    override val frameNavigation: NavigationDelegate?
        get() = item.url?.takeIf { it.isNotBlank() }?.let { NavigationDelegate.Link(it) }

    /**
     * Derived rather than stored, so it cannot disagree with frameNavigation: a blank URL gives
     * false and a non-blank one gives true.
     */
    override val frameClickable: Boolean get() = frameNavigation != null

    /**
     * A burnt-in promo never has a network logo.
     */
    override val networkLogoUrl: String? get() = null

    /**
     * Built the same way as in the other item-based showcases: a new bundle with the showcase
     * collection type is passed to the analytics provider and then returned, and any entries that
     * call puts into it are kept.
     */
    override val playbackBundle: Bundle
        get() = bundleOf("collection_type" to CollectionItemsType.SHOWCASE.type)
            .also { collectionItemAnalyticBundleProvider.getAnalyticBundle(it) }

    /**
     * Falls back to an empty string when refId is null.
     */
    override val contentId: String get() = item.refId.orEmpty()

    /**
     * Matches only another burnt-in view model whose item is equal under the item's equals method.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is BurntInShowcaseViewModel && other.item == item
}
