/*
 * Checks AnalyticRequest.resolveProperties, which builds the analytics property map for a
 * VideoEvent. It draws on the media, the player metrics, the listener state and a PodIdManager.
 * Which keys appear depends on the event. PodIdManager numbers content and ad pods as events are
 * fed to it in order.
 */
package com.valroto.android.video.player.listener.segment

import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SegmentPropertiesTest {

    /**
     * Fixed metrics, so the derived values below can be traced.
     */
    private val metrics = object : FoxPlayerMetrics {
        override fun getAudioOnlyEnabled() = false
        override fun getBitRate() = 3_000_000
        override fun getFrameRate() = 30
        override fun isFullScreen() = true
        override fun getPlaybackSpeedRate() = 1.0f
        override fun getResolution() = "1920x1080"
        override fun getSeekPosition() = 0
        override fun getPosition() = 12
    }

    private val state = object : SegmentListenerState {
        override val isRestart: Boolean? = false
        override val isResume: Boolean? = true
        override val isContinuous: Boolean? = false
        override val isAutoplay: Boolean? = true
    }

    /**
     * A VOD item whose release type is "Live" and video type is "fullEpisode".
     */
    private val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "v1")
        .setName("Pilot").setVideoType("fullEpisode").setReleaseType("Live").build()

    /**
     * Each request gets a fresh PodIdManager, so pod numbering starts over per call.
     */
    private fun request(event: VideoEvent) = AnalyticRequest(
        event, RuntimeEnvironment.getApplication(), 12, media, null, PodIdManager(), metrics, null, null, null, null, state
    )

    @Test
    fun aContentEventReportsTheMediaThePlayerAndTheListenerState() {
        val properties = request(VideoEvent.CONTENT_STARTED).resolveProperties()

        assertEquals("v1", properties["asset_id"])
        // videoType "fullEpisode" gives full_episode true.
        assertEquals(true, properties["full_episode"])
        // releaseType "Live" gives livestream true, even though the media type is VideoOnDemand.
        assertEquals(true, properties["livestream"])
        assertEquals("start", properties["video_player_state"])
        assertEquals("main", properties["video_player_content_type"])
        // "1920x1080" is reduced to its height as "1080p".
        assertEquals("1080p", properties["video_current_resolution"])
        assertEquals(3_000_000, properties["bitrate"])
        // Speed 1.0f is written as "1x".
        assertEquals("1x", properties["video_playback_speed"])
        // Autoplay comes from the listener state, not the metrics.
        assertEquals(true, properties["video_is_autoplay"])
    }

    @Test
    fun propertiesOutsideTheEventsScopeAreLeftOut() {
        val properties = request(VideoEvent.AD_BREAK_STARTED).resolveProperties()

        // The "content" map goes with ad and slate events only; pods number from 1.
        val content = properties["content"] as Map<*, *>
        assertEquals("v1", content["asset_id"])
        assertEquals("Pilot", content["title"])
        // full_episode is absent for an ad break start.
        assertFalse(properties.containsKey("full_episode"))
        assertEquals("1", properties["pod_id"])
    }

    @Test
    fun aSecondAdBreakWithoutContentInBetweenOpensANewContentPod() {
        val pods = PodIdManager()

        // The second AD_BREAK_STARTED comes with no content event after the first break ended.
        pods.eventFired(VideoEvent.AD_BREAK_STARTED)
        pods.eventFired(VideoEvent.AD_COMPLETED)
        pods.eventFired(VideoEvent.AD_BREAK_COMPLETED)
        pods.eventFired(VideoEvent.AD_BREAK_STARTED)

        // The content pod list is joined with ", ": 1 from the first break, 2 opened by the
        // second.
        assertEquals("1, 2", pods.getContentPodIds())
        // The second break is ad pod 2, and its ad position starts again at 1.
        assertEquals(2, pods.adPodId)
        assertEquals(1, pods.adPosition)
    }
}
