/*
 * Adapts a movie item to the showcase by extending the shared on-demand base and adding list hero
 * art, an empty subscript and a title-logo headline that also receives the movie's title. The
 * metadata, network logo, playback bundle and content id are read from the wrapped movie view
 * model on each access, so the bridge formats and stores none of them itself.
 */
package com.privoza.delta.home.showcase.viewmodel.movie

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoItemShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem

/**
 * Shows a movie through the showcase traits: its art and title, its year and length as metadata,
 * and what every on-demand showcase has. Playback and comparison come from [movieShowcaseViewModel].
 */
class MovieShowcaseBridge(
    override val item: MovieCollectionItem,
    imageTargetWidthPx: Int,
    stringProvider: StringProvider,
    private val movieShowcaseViewModel: MovieShowcaseViewModel,
    analyticBundleProvider: AnalyticBundleProvider,
    resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate
) : VideoItemShowcaseViewModel(item, stringProvider, analyticBundleProvider, resumeProgressDelegate, autoPlayDelegate),
    HeroDelegate by VideoListHero(item, imageTargetWidthPx),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, imageTargetWidthPx, item.title) {

    /**
     * Read from the wrapped view model on every access; the bridge itself computes no text.
     */
    override val metadata: String? get() = movieShowcaseViewModel.metadata
    override val networkLogoUrl: String? get() = movieShowcaseViewModel.networkLogoUrl
    /**
     * Unlike the episode bridge, the wrapped view model builds the whole bundle; the base's
     * showcasePlaybackBundle is not used here.
     */
    override val playbackBundle: Bundle get() = movieShowcaseViewModel.getPlaybackBundle()
    override val contentId: String get() = movieShowcaseViewModel.contentId

    /**
     * Only another movie bridge can match, and their wrapped view models make the comparison.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is MovieShowcaseBridge && movieShowcaseViewModel.areVisualRepresentationsTheSame(other.movieShowcaseViewModel)
}
