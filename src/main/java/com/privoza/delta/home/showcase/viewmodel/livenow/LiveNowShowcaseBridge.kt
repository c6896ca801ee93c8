/*
 * Adapts a live-now item to the showcase interface without the on-demand base. It extends
 * ViewModel directly and builds every trait by delegation. Fixed EMPTY or NEVER implementations
 * cover what a live programme lacks: bookmark, subscript, kicker, resume progress and clock. The
 * injected autoplay delegate handles preview playback, and the shared deep-link helper, built from
 * the item, analytics and strings, supplies the secondary button. The class computes the live
 * flag, metadata, the primary button, network logo, playback bundle and content id itself, and
 * most of these are read from the wrapped live-now view model on each access.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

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
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem

/**
 * Shows a live programme through the showcase traits: its art and title logos, its air time as
 * metadata, the live badges, its live stream as autoplay and a "Watch live" button that goes where
 * [liveNowShowcaseViewModel] sends it (the guide on its channel, the player, or the TV provider
 * message). Playback and comparison come from [liveNowShowcaseViewModel].
 */
class LiveNowShowcaseBridge(
    override val item: LiveNowCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val liveNowShowcaseViewModel: LiveNowShowcaseViewModel,
    analyticBundleProvider: AnalyticBundleProvider,
    autoPlayDelegate: AutoPlayDelegate
) : ViewModel(),
    ShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by SeriesListHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, logoTargetWidthPx),
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by autoPlayDelegate,
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(item, analyticBundleProvider, stringProvider),
    ClockDelegate by ClockDelegate.EMPTY {

    /**
     * Constant: a live-now showcase counts as live whatever the item holds, and no LiveDelegate is
     * delegated here, so this override supplies the value.
     */
    override val isLive: Boolean get() = true

    /**
     * Read from the wrapped view model on each access; no MetadataDelegate is delegated in this
     * class.
     */
    override val metadata: String? get() = liveNowShowcaseViewModel.metadata

    /**
     * Rebuilt on every read, so the icon follows the current playability and the navigation
     * follows whatever the wrapped view model returns at that moment.
     */
    override val primaryCta: ShowcaseCta?
        get() {
            // Comes from the CollectionItemPlayability delegate, which is built from the item.
            val playabilityState = getPlayabilityState()
            // Only the Locked state picks the lock icon; every other state, playable or not, picks
            // Play.
            return ShowcaseCta(
                navigation = liveNowShowcaseViewModel.navigationDelegate(),
                title = stringProvider.getString(R.string.btn_watch_live),
                iconStyle = if (playabilityState == PlayabilityState.Locked) ShowcaseCta.Icon.Lock else ShowcaseCta.Icon.Play
            )
        }

    /**
     * The network logo, playback bundle and content id are all read from the wrapped view model on
     * each access; none is cached here.
     */
    override val networkLogoUrl: String? get() = liveNowShowcaseViewModel.networkLogoUrl
    override val playbackBundle: Bundle get() = liveNowShowcaseViewModel.getPlaybackBundle()
    override val contentId: String get() = liveNowShowcaseViewModel.contentId

    /**
     * Only another live-now bridge can match, and the two wrapped view models decide whether the
     * visual representations are the same.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is LiveNowShowcaseBridge && liveNowShowcaseViewModel.areVisualRepresentationsTheSame(other.liveNowShowcaseViewModel)
}
