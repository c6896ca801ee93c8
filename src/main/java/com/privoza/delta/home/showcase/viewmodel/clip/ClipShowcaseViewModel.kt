/*
 * Presents a clip collection item as a showcase card by building its ShowcaseViewModel facets
 * through Kotlin interface delegation. Hero, badge, bookmark, network id, headline, resume,
 * playability, autoplay and call-to-action behavior each come from a delegate built from the same
 * item or from injected providers. Subscript, metadata, kicker, clock and live use fixed EMPTY or
 * NEVER objects. The class body supplies the item-specific fields, a playback bundle built from
 * item fields and providers, and the diff check that decides whether two cards look the same.
 */
package com.privoza.delta.home.showcase.viewmodel.clip

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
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
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType

/**
 * Every delegate is created once, during construction. The primary CTA delegate gets its own
 * ProgressResumable and CollectionItemPlayability instances. These are built from the same
 * resumeProgressDelegate and item as the instances behind ResumableDelegate and
 * PlayabilityDelegate.
 */
class ClipShowcaseViewModel(
    item: ClipCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate,
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by VideoListHero(
        item,
        imageTargetWidthPx
    ),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by ShowcaseBookmark(item),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(
        item,
        logoTargetWidthPx,
    ),
    ResumableDelegate by ProgressResumable(resumeProgressDelegate),
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by resumeProgressDelegate,
    AutoPlayDelegate by autoPlayDelegate,
    PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
        stringProvider = stringProvider,
        resumableDelegate = ProgressResumable(resumeProgressDelegate),
        liveDelegate = LiveDelegate.NEVER,
        playabilityDelegate = CollectionItemPlayability(item),
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(
        item = item,
        analyticBundleProvider = analyticBundleProvider,
        stringProvider = stringProvider
    ),
    ClockDelegate by ClockDelegate.EMPTY {

    override val item: ClipCollectionItem = item
    // Maps a null refType to an empty string, so this getter never returns null.
    override val contentId: String get() = item.refType ?: ""
    // Declared nullable, but orEmpty means the getter always returns a non-null string, which is
    // empty when the item has no logo URL.
    override val networkLogoUrl: String? get() = item.networkLogoUrl.orEmpty()
    override val tuneInKicker: String? get() = item.videoItem.alternativeHeadline
    // Builds a new Bundle on every read. A missing startDate is stored as 0L, and page_video_uid
    // falls back to showCode when uId is null. The also block passes the finished bundle to
    // getAnalyticBundle and then returns this same bundle object, not the result of that call.
    override val playbackBundle: Bundle
        get() = bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.playbackTypeWithData,
            "start_date" to (item.startDate?.time ?: 0L),
            "network_logo" to item.networkLogoUrl,
            "name" to item.title,
            "description" to item.description,
            "series_name" to item.seriesName,
            "video_type" to item.videoType,
            "id" to item.id,
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type,
        ).also { playbackBundleRaw -> analyticBundleProvider.getAnalyticBundle(playbackBundleRaw) }

    // Overrides the member that ResumeProgressDelegate delegation would also supply, reading
    // resumeProgressDelegate on each access, so nothing is cached here.
    override val resumeProgress: Long? get() = resumeProgressDelegate.resumeProgress

    // Returns true only for another ClipShowcaseViewModel whose item matches on every listed
    // field. Fields left out, such as id, startDate, uId and networkLogoUrl, do not affect the
    // result. Example: two cards identical except for percentWatched 10 versus 40 compare false.
    // itemImages is compared through its own equals.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return other is ClipShowcaseViewModel &&
            other.item.refType == item.refType &&
            other.item.seriesType == item.seriesType &&
            other.item.videoType == item.videoType &&
            other.item.itemImages == item.itemImages &&
            other.item.seriesName == item.seriesName &&
            other.item.seriesType == item.seriesType &&
            other.item.description == item.description &&
            other.item.title == item.title &&
            other.item.percentWatched == item.percentWatched &&
            other.item.durationInSeconds == item.durationInSeconds &&
            other.item.isUserAuthEntitled == item.isUserAuthEntitled &&
            other.item.detailScreenUrl == item.detailScreenUrl &&
            other.item.network == item.network
    }
}
