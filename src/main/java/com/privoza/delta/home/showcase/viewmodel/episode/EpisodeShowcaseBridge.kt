/*
 * Adapts an episode item to the showcase interface. It extends the shared on-demand base, which
 * receives the string, analytics, resume-progress and autoplay collaborators, and adds four traits
 * by Kotlin delegation: list hero art, the episode subscript, no metadata and the title-logo
 * headline. Every value that depends on the episode's current data is read from the wrapped
 * episode view model on each access, so the bridge holds no state beyond its constructor
 * arguments.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoItemShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

/**
 * Shows an episode through the showcase traits: its art and title logos, season and episode as
 * the subscript, and what every on-demand showcase has. Playback data and comparison come from
 * [episodeShowcaseViewModel].
 */
class EpisodeShowcaseBridge(
    override val item: EpisodeCollectionItem,
    imageTargetWidthPx: Int,
    logoTargetWidthPx: Int,
    stringProvider: StringProvider,
    private val episodeShowcaseViewModel: EpisodeShowcaseViewModel,
    analyticBundleProvider: AnalyticBundleProvider,
    resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate
) : VideoItemShowcaseViewModel(item, stringProvider, analyticBundleProvider, resumeProgressDelegate, autoPlayDelegate),
    HeroDelegate by VideoListHero(item, imageTargetWidthPx),
    SubscriptDelegate by EpisodeSubscript(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, logoTargetWidthPx) {

    /**
     * Read on each access rather than copied at construction, so it reflects the wrapped view
     * model's current value.
     */
    override val networkLogoUrl: String? get() = episodeShowcaseViewModel.networkLogoUrl
    /**
     * Taken directly from the video's alternative headline; null when the item has none.
     */
    override val tuneInKicker: String? get() = item.videoItem.alternativeHeadline

    /**
     * The wrapped view model supplies the playback type and data, and the base class's
     * showcasePlaybackBundle turns them into the bundle, rebuilt on each read.
     */
    override val playbackBundle: Bundle get() = showcasePlaybackBundle(episodeShowcaseViewModel.playbackTypeWithData)

    override val contentId: String get() = episodeShowcaseViewModel.contentId

    /**
     * Two objects match only when both are episode bridges and their wrapped view models report
     * the same visual representation; any other showcase type never matches, even for the same
     * content.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is EpisodeShowcaseBridge && episodeShowcaseViewModel.areVisualRepresentationsTheSame(other.episodeShowcaseViewModel)
}
