/*
 * Presents an upcoming program collection item as a showcase entry by implementing each showcase
 * interface through Kotlin class delegation. Every delegate is created once, when the view model
 * is constructed. Some are built from this item plus the width, formatter, string and analytics
 * arguments. The others are shared constants such as EMPTY, NEVER or DISABLED, so bookmarks,
 * resume progress, resumability, live state, kicker, auto-play and clock add nothing. Only the
 * network logo, tune-in kicker, diff check, content id, playback bundle and secondary action are
 * written in the class body itself.
 */
package com.privoza.delta.home.showcase.viewmodel.upcomingprogram

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.UpcomingProgramHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem

/**
 * ViewModel for upcoming program items in the showcase collection.
 */
class UpcomingProgramShowcaseViewModel(
    override val item: UpcomingProgramCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    dateFormatter: DateFormatter,
    private val analyticBundleProvider: AnalyticBundleProvider
) : ViewModel(),
    HeroDelegate by UpcomingProgramHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by UpcomingProgramSubscript(item, dateFormatter),
    MetadataDelegate by UpcomingProgramMetadata(item, dateFormatter),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    PrimaryCtaDelegate by UpcomingProgramPrimaryCta(item, stringProvider, analyticBundleProvider),
    ClockDelegate by ClockDelegate.EMPTY,
    HeadlineDelegate by UpcomingProgramHeadlineRedesign(item, logoTargetWidthPx),
    ShowcaseViewModel,
    ViewModelDiffable {

    /**
     * Read on every access, so it reflects the item's current networkLogoUrl, and a null value
     * passes through unchanged.
     */
    override val networkLogoUrl: String?
        get() = item.networkLogoUrl

    /**
     * Taken from the nested video item's alternative headline rather than from the item itself,
     * and null when that headline is absent.
     */
    override val tuneInKicker: String?
        get() = item.videoItem.alternativeHeadline

    private fun isEpisode(): Boolean {
        return CollectionItemType.VideoType.from(item.videoType.orEmpty()) == CollectionItemType.VideoType.EPISODE
                && item.seriesType?.let { seriesType ->
                    CollectionItemType.SeriesType.from(seriesType) != CollectionItemType.SeriesType.SPORTING_EVENT
                } == true
    }

    /**
     * Two view models count as drawing the same only when both are of this class and their items
     * are equal by equals; any other ViewModel type fails the safe cast and gives false.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return (other as? UpcomingProgramShowcaseViewModel)?.let { it.item == item } ?: false
    }

    /**
     * A missing refId becomes an empty string, so callers always get a non-null id.
     */
    override val contentId: String
        get() = item.refId.orEmpty()

    /**
     * Rebuilt on each read: a fresh bundle with collection_type set to the showcase type string is
     * handed to the analytics provider. The value that getAnalyticBundle returns is not used, so
     * the result holds only what that call writes into this same bundle.
     */
    override val playbackBundle: Bundle
        get() = bundleOf("collection_type" to CollectionItemsType.SHOWCASE.type).apply {
            analyticBundleProvider.getAnalyticBundle(this)
        }

    /**
     * Upcoming programs offer no second action; only the primary action from the delegate is
     * shown.
     */
    override val secondaryCta: ShowcaseCta?
        get() = null
}
