/*
 * Adapts a series item to the showcase by delegation while extending ViewModel directly. It uses
 * list hero art, a title-logo headline, the series bookmark, badges, network id and playability
 * from the item, and the deep-link secondary button. One injected resume-progress delegate backs
 * two traits: the progress it exposes, and the ProgressResumable that decides isResumable, so the
 * two stay in agreement. The primary button combines that resume state with the playability state
 * from the wrapped series view model. The network logo, playback bundle, content id and comparison
 * are read from that view model.
 */
package com.privoza.delta.home.showcase.viewmodel.series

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
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

/**
 * Shows a series through the showcase traits: its list art and title logos, its bookmark, a play
 * button worded by [seriesShowcaseViewModel] (e.g. "Watch S2 E5", or "Resume" with progress) and
 * the way to its detail screen. Playback and comparison come from [seriesShowcaseViewModel].
 */
class SeriesShowcaseBridge(
    override val item: SeriesCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val seriesShowcaseViewModel: SeriesShowcaseViewModel,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    analyticBundleProvider: AnalyticBundleProvider
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by SeriesListHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by SeriesShowcaseBookmark(item),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, logoTargetWidthPx),
    ResumableDelegate by ProgressResumable(resumeProgressDelegate),
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by resumeProgressDelegate,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(item, analyticBundleProvider, stringProvider),
    ClockDelegate by ClockDelegate.EMPTY {

    /**
     * Built fresh on every read with nothing cached, so each access calls into the wrapped view
     * model again.
     */
    override val primaryCta: ShowcaseCta?
        get() {
            // The returned state drives the navigation, the icon and the fading, so it is fetched
            // once and reused for all three.
            val playabilityState = seriesShowcaseViewModel.onPlaybackRequested()
            // When the series is resumable, the resume string resource takes precedence over the
            // wrapped view model's action text; otherwise that action text is converted with
            // toString.
            val title = if (isResumable) stringProvider.getString(R.string.global_resumeButton) else seriesShowcaseViewModel.getActionText().toString()
            // The icon and fading split the states three ways. Locked gives a Lock icon with no
            // fading, a playable state gives Play with no fading, and any other unplayable state
            // gives Play, faded.
            return ShowcaseCta(
                navigation = NavigationDelegate.Playable(playabilityState),
                title = title,
                iconStyle = if (playabilityState == PlayabilityState.Locked) ShowcaseCta.Icon.Lock else ShowcaseCta.Icon.Play,
                faded = !playabilityState.isPlayable && playabilityState != PlayabilityState.Locked
            )
        }

    /**
     * These three values are read from the wrapped view model on each access.
     */
    override val networkLogoUrl: String? get() = seriesShowcaseViewModel.networkLogoUrl
    override val playbackBundle: Bundle get() = seriesShowcaseViewModel.getPlaybackBundle()
    override val contentId: String get() = seriesShowcaseViewModel.contentId

    /**
     * Only another series bridge can match, and their wrapped view models make the comparison.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is SeriesShowcaseBridge && seriesShowcaseViewModel.areVisualRepresentationsTheSame(other.seriesShowcaseViewModel)
}
