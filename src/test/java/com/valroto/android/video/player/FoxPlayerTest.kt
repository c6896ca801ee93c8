/*
 * Drives a RecordingFoxPlayer end to end under Robolectric, with fake metadata and playback
 * loaders and a listener that turns each event into a string. The owner's lifecycle is moved to
 * RESUMED before the player is built and to DESTROYED after each test. Some tests also move it to
 * CREATED and back to exercise stop and start. Play runs the metadata loader, whose answer
 * replaces the requested media, and then the playback loader, whose answer carries whatever ads
 * the test put in playbackAds. Events collects what the listener reports, while the player's hooks
 * list collects what the subclass hooks were called with.
 */
package com.valroto.android.video.player

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.MetadataEvent
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamAds
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FoxPlayerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        // Kept as a property so tests can set the lifecycle state directly.
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private val events = mutableListOf<String>()
    private lateinit var player: RecordingFoxPlayer
    /**
     * Counts answered metadata loads, which shows whether a restart after a stop loads the
     * metadata again.
     */
    private var metadataLoads = 0
    /**
     * Null unless a test sets it before play; the fake playback loader passes it on unchanged as
     * the stream's ads.
     */
    private var playbackAds: StreamAds? = null

    private val metadataLoader = object : MediaMetadataLoader {
        override val metadataLoaderConfiguration =
            MediaMetadataLoader.Configuration(streamId = "show-1", streamType = MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD)
        @Deprecated("legacy")
        override val mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration? = null
        override val userAgent: String? = null
        // The context overload forwards to the no-context one, so both paths count the load and
        // answer with the media named Loaded show.
        override fun loadMediaMetadata(context: Context, metadataConfiguration: MediaMetadataLoader.Configuration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) =
            loadMediaMetadata(metadataConfiguration, loadCompleteListener)
        @Deprecated("legacy")
        override fun loadMediaMetadata(mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
        @Deprecated("legacy")
        override fun loadMediaMetadata(context: Context, mediaMetadataLoaderConfiguration: MediaMetadataLoaderConfiguration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) = Unit
        @Deprecated("legacy")
        override fun loadMediaMetadata(metadataConfiguration: MediaMetadataLoader.Configuration,
                                       loadCompleteListener: MediaMetadataLoader.OnMediaMetadataLoadCompleteListener) {
            metadataLoads++
            loadCompleteListener.onMediaMetadataLoadSuccess(vod("Loaded show"))
        }
    }

    private val playbackLoader = object : MediaPlaybackLoader {
        override fun loadMediaPlayback(context: Context, streamMedia: StreamMedia, fromRestart: Boolean,
                                       mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) =
            loadMediaPlayback(streamMedia, fromRestart, mediaPlaybackLoadCompleteListener)
        // Always succeeds, echoing the media and fromRestart back with a fixed prefix, manifest
        // URL and sid.
        override fun loadMediaPlayback(streamMedia: StreamMedia, fromRestart: Boolean,
                                       mediaPlaybackLoadCompleteListener: MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener) =
            mediaPlaybackLoadCompleteListener.onMediaPlaybackLoadSuccess(streamMedia, null, "prefix",
                "http://127.0.0.1:9/master.m3u8", "sid", playbackAds, null, fromRestart)
    }

    private val listener = object : FoxPlayer.EventListener {
        override fun onMetadataLoading(event: MetadataEvent) { events += "metadataLoading" }
        override fun onMetadataLoaded(event: MetadataEvent) { events += "metadataLoaded ${event.configuration.streamId}" }
        override fun onPlaybackLoading(event: PlaybackEvent) { events += "playbackLoading" }
        override fun onPlaybackLoaded(event: PlaybackEvent) { events += "playbackLoaded ${event.streamMedia?.name} ${event.sid}" }
        override fun onPlaybackError(event: ErrorEvent) { events += "playbackError ${event.errorCode} fatal=${event.isFatal}" }
        override fun onAdPodStart(event: AdEvent) { events += "adPodStart" }
        override fun onAdStart(event: AdEvent) { events += "adStart" }
        override fun onAdTick(event: AdEvent) { events += "adTick" }
        override fun onAdEnd(event: AdEvent) { events += "adEnd" }
        override fun onAdPodEnd(event: AdEvent) { events += "adPodEnd" }
    }

    @Before
    fun setUp() {
        // The lifecycle is resumed before the player is constructed, so the player is created
        // against an owner that is already resumed.
        owner.registry.currentState = Lifecycle.State.RESUMED
        player = RecordingFoxPlayer(context, owner.lifecycle)
        player.setMediaMetadataLoader(metadataLoader)
        player.setMediaPlaybackLoader(playbackLoader)
        player.addEventListener(listener)
    }

    @After
    fun tearDown() {
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }

    private fun vod(name: String): StreamMedia =
        ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "show-1").setName(name).build()

    @Test
    fun playLoadsMetadataThenPlaybackAndReportsEachStage() {
        // The name in the loaded event comes from the loader's answer, Loaded show, not from the
        // requested media, and the metadata event reports the configuration's stream id.
        player.play(vod("Requested show"))

        assertEquals(
            listOf("metadataLoading", "metadataLoaded show-1", "playbackLoading", "playbackLoaded Loaded show sid"),
            events
        )
        assertNotNull(player.exoPlayer)
        assertTrue("initialized" in player.hooks)
    }

    @Test
    fun vodAdsArePlacedInTheirBreakAndLeftOutOfTheContentPosition() {
        val first = ParcelableStreamAd(null, null, null, "c1", listOf(), "a1", listOf(), 10.0, "a1", null)
        val second = ParcelableStreamAd(null, null, null, "c2", listOf(), "a2", listOf(), 20.0, "a2", null)
        playbackAds = ParcelableStreamAds(listOf(ParcelableStreamBreak("b1", listOf(first, second), 30.0, 0.0, 0.0, 60.0, "midroll", "linear", 90.0)))

        player.play(vod("Show with ads"))

        // After the first ad's 10 s, the second ad spans 70 to 90 s, with its midpoint half way at
        // 80 s, so the break itself starts at 60 s.
        assertEquals(70_000L, second.startPosition)
        assertEquals(90_000L, second.endPosition)
        assertEquals(80_000L, second.midPointPosition)
        // The content position subtracts the break's 30 s only once the break is passed: 30 s is
        // before it and unchanged, 75 s is inside it and maps to the break's start at 60 s, and
        // 120 s after it becomes 90 s.
        assertEquals(30_000L, player.contentPosition(30_000))
        assertEquals(60_000L, player.contentPosition(75_000))
        assertEquals(90_000L, player.contentPosition(120_000))
    }

    @Test
    fun imaAdEventsBecomePodAndAdEventsOnlyAfterTheBreakStarted() {
        // Each event's pod info carries the ad's position and a pod of 2, which reappear as
        // adStart 1 of 2 and adPodStart 2.
        fun imaEvent(type: FoxAdEventType, position: Int) =
            FoxAdEvent(type, FoxAd(adId = "ad-$position", duration = 15.0, adPodInfo = FoxAdPodInfo(position, 0, 2, false, 30.0, 0.0)), emptyMap())

        // Progress before any start is dropped, the first STARTED opens the pod, and COMPLETED of
        // the pod's last ad also closes it. Ticks show only in events, because the recording
        // player leaves the tick hook empty.
        player.dispatchAdEvent(imaEvent(FoxAdEventType.AD_PROGRESS, 1))
        player.dispatchAdEvent(imaEvent(FoxAdEventType.STARTED, 1))
        player.dispatchAdEvent(imaEvent(FoxAdEventType.AD_PROGRESS, 1))
        player.dispatchAdEvent(imaEvent(FoxAdEventType.COMPLETED, 1))
        player.dispatchAdEvent(imaEvent(FoxAdEventType.STARTED, 2))
        player.dispatchAdEvent(imaEvent(FoxAdEventType.COMPLETED, 2))

        assertEquals(listOf("adPodStart", "adStart", "adTick", "adEnd", "adStart", "adEnd", "adPodEnd"), events)
        assertEquals(listOf("adPodStart 2", "adStart 1 of 2", "adStart 2 of 2", "adPodEnd"), player.hooks)
    }

    @Test
    fun exitSlateTimesOutAfterTheCloudConfigDurationUnlessTheSlateEnds() {
        val media = vod("Event")
        val slate = ParcelableStreamAssetInfo.Builder(StreamAssetInfo.AssetType.eventExit, "exit").build()

        // Ending the slate before its timer runs out cancels the timer, so no timer finish is
        // recorded even 301 s later; a slate left running finishes between 299 and 301 s.
        player.dispatchEventExitSlateStart(0, media, null, slate)
        player.dispatchEventExitSlateEnd(0, media, slate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        assertTrue("timerFinish" !in player.hooks)

        player.dispatchEventExitSlateStart(0, media, null, slate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299))
        assertTrue("timerFinish" !in player.hooks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue("timerFinish" in player.hooks)
    }

    @Test
    fun savedStateTravelsThroughAFileOfTheApp() {
        // Play comes first so the saved state holds the loaded media; a file name that was never
        // written reads back as null.
        player.play(vod("Show"))

        (player.saveState as FoxPlayerSaveState).toFile(context, "state")

        assertEquals("Loaded show", FoxPlayerSaveState.fromFile(context, "state")?.streamMedia?.name)
        assertNull(FoxPlayerSaveState.fromFile(context, "missing"))
    }

    @Test
    fun stateSavedAfterTheStopKeepsThePositionTheStreamStoppedAt() {
        player.play(vod("Show"))
        // The position is read when the player stops, so the seek to 5 s made before moving to
        // CREATED is what the saved state keeps.
        player.exoPlayer!!.seekTo(5_000)

        owner.registry.currentState = Lifecycle.State.CREATED

        assertEquals(5_000L, (player.saveState as FoxPlayerSaveState).position)
    }

    @Test
    fun heartbeatErrorStopsPlaybackWithAFatalError() {
        player.play(vod("Show"))

        // A fatal heartbeat error surfaces as the last listener event, with its code and fatal
        // flag, and its message goes to the custom error message hook.
        player.onHeartbeatError(403, "Too many streams", true)

        assertEquals("playbackError 403 fatal=true", events.last())
        assertTrue("message Too many streams" in player.hooks)
    }

    @Test
    fun stopReleasesThePlayerAndStartResumesTheSameStream() {
        player.play(vod("Show"))

        // Moving to CREATED releases the player, clears exoPlayer and keeps the loaded media in
        // the saved state. Returning to RESUMED loads the metadata a second time, so metadataLoads
        // is 2, and builds a new player.
        owner.registry.currentState = Lifecycle.State.CREATED
        assertNull(player.exoPlayer)
        assertTrue("released" in player.hooks)
        assertEquals("Loaded show", (player.saveState as FoxPlayerSaveState).streamMedia?.name)

        owner.registry.currentState = Lifecycle.State.RESUMED
        assertEquals(2, metadataLoads)
        assertNotNull(player.exoPlayer)
    }
}
