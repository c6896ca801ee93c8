/*
 * Checks how FoxPlayerLoadingCoordinator drives a metadata load and then a playback load, using
 * fake loaders that record into shared test state. Each load call hands the coordinator callbacks
 * that append a tag to calls, so a test can assert the exact order of stages. The fake metadata
 * loader also keeps the configuration it was asked for in requested. It either reports a failure
 * with the given code or succeeds with a live media whose id is "loaded". The fake playback loader
 * only records the media it received and that media's retry flag.
 */
package com.valroto.android.video.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class FoxPlayerLoadingCoordinatorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }
    /**
     * The player's lifecycle is a fresh LifecycleRegistry that no test moves, so it stays in its
     * initial state and only the coordinator is exercised.
     */
    private val coordinator = FoxPlayerLoadingCoordinator(RecordingFoxPlayer(context, owner.lifecycle))
    private val calls = mutableListOf<String>()
    private var requested: MediaMetadataLoader.Configuration? = null

    /**
     * Builds a metadata loader that exposes the given legacy and current configurations; a
     * non-null failure makes every answered load fail with that code and a fatal flag of true.
     */
    private fun metadataLoader(legacy: MediaMetadataLoaderConfiguration?, current: MediaMetadataLoader.Configuration?,
                               failure: Int? = null) = object : MediaMetadataLoader {
        override val metadataLoaderConfiguration = current
        override val mediaMetadataLoaderConfiguration = legacy
        override val userAgent: String? = null
        override fun loadMediaMetadata(context: Context, metadataConfiguration: MediaMetadataLoader.Configuration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
        override fun loadMediaMetadata(mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
        override fun loadMediaMetadata(context: Context, mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
        // This is the only overload that records the request and answers, so every expectation
        // below depends on the coordinator calling it; the context and legacy overloads do
        // nothing.
        override fun loadMediaMetadata(metadataConfiguration: MediaMetadataLoader.Configuration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
            requested = metadataConfiguration
            if (failure != null) {
                loadCompleteListener.onMediaMetadataLoadFailure(failure, "not found", true, null)
            } else {
                loadCompleteListener.onMediaMetadataLoadSuccess(
                    ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "loaded").build())
            }
        }
    }

    private val playbackLoader = object : MediaPlaybackLoader {
        override fun loadMediaPlayback(context: Context, streamMedia: StreamMedia, fromRestart: Boolean,
                                       mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) = Unit
        override fun loadMediaPlayback(streamMedia: StreamMedia, fromRestart: Boolean,
                                       mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) {
            calls += "playback ${streamMedia.id} retry=${streamMedia.isRetry}"
        }
    }

    /**
     * Passes retry straight to the coordinator; each of the five callbacks appends one tag, and
     * the playback-loading tag also shows the restart flag it was given.
     */
    private fun load(loader: MediaMetadataLoader, mediaType: StreamMedia.MediaType, fromRestart: Boolean, retry: Boolean = false) =
        coordinator.loadMediaMetadata(context, loader, playbackLoader, mediaType, fromRestart, retry,
            { calls += "loading" },
            { media, _ -> calls += "loaded ${media.id}" },
            { code, _, fatal -> calls += "error $code $fatal" },
            { code, _, _ -> calls += "live error $code" },
            { _, restart -> calls += "playback loading $restart" })

    @Test
    fun metadataLoadsBeforeThePlaybackOfTheLoadedMedia() {
        // The loaded media's id, not the requested stream id x, reaches the playback loader, and
        // the retry flag of true is carried onto that media as isRetry.
        load(metadataLoader(null, MediaMetadataLoader.Configuration(streamId = "x")), StreamMedia.MediaType.Live, false, retry = true)

        assertEquals(listOf("loading", "loaded loaded", "playback loading false", "playback loaded retry=true"), calls)
    }

    @Test
    fun aLegacyConfigurationIsConvertedAndTheStreamTypeFollowsTheMedia() {
        val legacy = MediaMetadataLoaderConfiguration.BuilderForInit().deviceHeight(1).deviceWidth(1)
            .maxResolution(MediaMetadataLoaderConfiguration.MaxResolution.RES_720P).os("a").osv("1")
            .streamId("legacy").playerScreenUrl("http://screen")
            .provider(MediaMetadataLoaderConfiguration.Provider.Builder().deviceId("device").build()).build()

        // When both configurations exist, the legacy one wins: its stream id replaces ignored, its
        // provider's device id becomes the freewheel did, and Live with fromRestart true gives the
        // live-restart stream type.
        load(metadataLoader(legacy, MediaMetadataLoader.Configuration(streamId = "ignored")), StreamMedia.MediaType.Live, true)

        assertEquals("legacy", requested?.streamId)
        assertEquals("device", requested?.provider?.freewheel?.did)
        assertEquals(MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART, requested?.streamType)
    }

    @Test
    fun aLiveFailureIsAlsoALiveAssetErrorAndAMissingConfigurationLoadsNothing() {
        // A live failure reaches both the general and the live error callbacks, a video-on-demand
        // failure reaches only the general one, and a loader with neither configuration produces
        // no callback at all, not even loading.
        load(metadataLoader(null, MediaMetadataLoader.Configuration(), failure = 404), StreamMedia.MediaType.Live, false)
        load(metadataLoader(null, MediaMetadataLoader.Configuration(), failure = 500), StreamMedia.MediaType.VideoOnDemand, false)
        load(metadataLoader(null, null), StreamMedia.MediaType.Live, false)

        assertEquals(listOf("loading", "error 404 true", "live error 404", "loading", "error 500 true"), calls)
    }
}
