package com.privoza.delta.home.showcase.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

/**
 * What the showcases of an on-demand video (an episode, a movie, a special) share: its badges,
 * bookmark and network, a watch or resume button, the way to its detail screen and its autoplay.
 * Each kind adds its own hero, headline, subscript and metadata.
 */
abstract class VideoItemShowcaseViewModel(
    private val videoItem: VideoCollectionItem,
    stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(videoItem),
    BookmarkDelegate by ShowcaseBookmark(videoItem),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(videoItem),
    ResumableDelegate by ProgressResumable(resumeProgressDelegate),
    PlayabilityDelegate by CollectionItemPlayability(videoItem),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by resumeProgressDelegate,
    AutoPlayDelegate by autoPlayDelegate,
    PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
        stringProvider, ProgressResumable(resumeProgressDelegate), LiveDelegate.NEVER, CollectionItemPlayability(videoItem)
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(videoItem, analyticBundleProvider, stringProvider),
    ClockDelegate by ClockDelegate.EMPTY {

    /** What the player needs to play this video from the showcase, with the item's analytics. */
    protected fun showcasePlaybackBundle(playbackTypeWithData: PlaybackTypeWithData): Bundle = bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithData,
        "page_video_uid" to (videoItem.uId ?: videoItem.showCode),
        "collection_type" to CollectionItemsType.SHOWCASE.type
    ).also { analyticBundleProvider.getAnalyticBundle(it) }
}
