/*
 * Adapts a special item to the showcase by extending the shared on-demand base with list hero art,
 * an empty subscript, empty metadata and a title-logo headline. Unlike the bridges, it wraps no
 * view model: the network logo, kicker, content id and comparison come from the item, and the
 * playback data comes from the injected provider.
 */
package com.privoza.delta.home.showcase.viewmodel.special

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoItemShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.modeladaptation.home.model.SpecialCollectionItem

/**
 * A special (a one-off programme) in the showcase: its art and series title, and what every
 * on-demand showcase has.
 */
class SpecialShowcaseViewModel(
    override val item: SpecialCollectionItem,
    imageTargetWidthPx: Int,
    stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    analyticBundleProvider: AnalyticBundleProvider,
    resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate
) : VideoItemShowcaseViewModel(item, stringProvider, analyticBundleProvider, resumeProgressDelegate, autoPlayDelegate),
    HeroDelegate by VideoListHero(item, imageTargetWidthPx),
    SubscriptDelegate by SubscriptDelegate.EMPTY,
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by TitleLogoHeadlineRedesign(item, imageTargetWidthPx) {

    /**
     * Gives an empty string rather than null when the item has no network logo URL.
     */
    override val networkLogoUrl: String? get() = item.networkLogoUrl.orEmpty()
    /**
     * Taken from the video's alternative headline, which may be null.
     */
    override val tuneInKicker: String? get() = item.videoItem.alternativeHeadline

    /**
     * On each read, the base's showcasePlaybackBundle turns the provider's current playback type
     * and data into the bundle.
     */
    override val playbackBundle: Bundle get() = showcasePlaybackBundle(playbackTypeWithDataProvider.playbackTypeWithData)

    /**
     * Falls back to an empty string when refId is null.
     */
    override val contentId: String get() = item.refId.orEmpty()

    /**
     * Compares the items with their equals method.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is SpecialShowcaseViewModel && other.item == item
}
