/*
 * Assembles a player-fragment parameter builder for one stream from injected loaders, analytics
 * listeners, login state and a feature flag. create writes the autoplay flag into the stream's
 * tracking properties and wires in every loader. It takes its listener list from getEventListeners
 * and sets the display options. The builder is returned unbuilt, so callers can change it further
 * before building.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.FASTLiveListener
import com.valroto.android.video.player.VDMSLiveListener
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
import com.valroto.android.video.player.listener.segment.SegmentEventListener

import javax.inject.Inject

/**
 * The injected loader and listener instances are shared by every create call; only the segment
 * listener, the live listener and the flag-gated listener are made new on each call.
 */
class DefaultPlayerFragmentParametersBuilderFactory @Inject constructor(
    private val playbackLoader: ParcelableMediaPlaybackLoader,
    private val mediaLoader: ParcelableMediaMetadataLoader,
    private val assetLoader: ParcelableLiveAssetMetadataLoader,
    private val filmStripLoader: ParcelableFilmStripLoader,
    private val adMetadataLoader: ParcelableLiveAdMetadataLoader,
    private val mux: MuxEventListener,
    private val conviva: ConvivaEventListener,
    private val loggingEventListener: LoggingEventListener,
    private val vastAd: VASTAdListener,
    private val bookmarkLoader: ParcelableBookMarkLoader,
    private val concurrencyMonitor: ParcelableConcurrencyMonitor,
    private val authManager: AuthManager,
    private val featureFlagReader: FeatureFlagReader,
    private val frontDoorPlugin: FrontDoorPlugin
) {

    fun create(
        streamMedia: StreamMedia,
        isAutoPlay: Boolean,
        isLocalClip: Boolean,
        showAdSkipButton: Boolean = true
    ): DefaultPlayerFragmentParameters.Builder {
        // Changes the caller's StreamMedia: the continuity flag is written into its tracking
        // properties, and nothing is written when trackingData or its properties are null.
        val streamProperties = streamMedia.trackingData?.properties
        streamProperties?.setIsContinuous(isAutoPlay)

        // Preview pass needs both a gated stream and a preview-pass login, so a gated stream with
        // no such login gives false; the curtain riser is hidden only for local clips.
        return DefaultPlayerFragmentParameters.Builder(streamMedia)
            .setContentTickIntervalMs(10000)
            .setMediaPlaybackLoader(playbackLoader)
            .setMediaMetadataLoader(mediaLoader)
            .setBookmarkLoader(bookmarkLoader)
            .setFilmStripLoader(filmStripLoader)
            .setConcurrencyMonitor(concurrencyMonitor)
            .setEventListeners(getEventListeners(isAutoPlay))
            .showPreviewPass(streamMedia.isGated(frontDoorPlugin.frontDoor) && authManager.isLoggedInPreviewPass)
            .showAdSkipButton(showAdSkipButton)
            .showBackButton(true)
            .shouldDisplayCurtainRiser(!isLocalClip)
    }

    /**
     * Listeners keep this order: mux, conviva, vastAd, segment, live, logging, then the flag-gated
     * listener last when it is enabled, so the list holds six or seven entries.
     */
    private fun getEventListeners(isAutoPlay: Boolean): List<ParcelableEventListener> = mutableListOf<ParcelableEventListener>(
        mux, conviva, vastAd, SegmentEventListener(isAutoPlay),
        VDMSLiveListener(adMetadataLoader, assetLoader),
        loggingEventListener
    ).apply {
        // The flag is read on each call, so a change applies to the next create without rebuilding
        // this factory.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FAST_STREAM)) {
            add(FASTLiveListener(assetLoader, 0))
        }
    }
}
