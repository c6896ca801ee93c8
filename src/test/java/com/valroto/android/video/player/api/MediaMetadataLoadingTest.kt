/*
 * Loads stream metadata through DefaultMediaMetadataLoader from the replacement server, configured
 * with device and OS details and a subscribed token. The load helper points each request's player
 * screen URL at the server's vodplayer path for that stream id. It waits for one callback and
 * returns either the media or the error text, so a failure shows up as a failed cast.
 */
package com.valroto.android.video.player.api

import android.os.Looper
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServerRule

/** The player's metadata job: a stream's metadata from the watch API of the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MediaMetadataLoadingTest {

    @get:Rule
    val server = ReplacementServerRule()

    private fun load(loader: DefaultMediaMetadataLoader, streamId: String): Any {
        val results = mutableListOf<Any>()
        // A VOD configuration whose player screen URL is built from the same stream id it
        // requests.
        val configuration = MediaMetadataLoader.Configuration(
            playerScreenUrl = "${server.base}/metadata/v2.0vodplayer/$streamId",
            streamId = streamId,
            streamType = MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
        )
        loader.loadMediaMetadata(RuntimeEnvironment.getApplication(), configuration,
            object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
                override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia) { results += streamMedia }
                override fun onMediaMetadataLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) {
                    results += error
                }
            })
        // Polls for up to 5 s, idling the main looper on each pass so that a result posted there
        // reaches the listener; single fails on no result or on several.
        val deadline = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return results.single()
    }

    @Test
    fun eachLoadGivesTheStreamsMediaFromTheWatchApi() {
        val loader = DefaultMediaMetadataLoader(
            ClientConfiguration.Builder().setApiKey("key").setJwtAccessToken(server.subscribedToken())
                .setBaseApiUrl("${server.base}/metadata").setDeviceHeight(1080).setDeviceWidth(1920)
                .setMaxResolution(ClientConfiguration.MaxResolution.RES_720P).setOsName("Android").setOsVersion("15")
                .create()
        )

        // The cast fails if the load reported an error string instead of a media.
        val first = load(loader, "market-watch-s1e1") as StreamMedia
        assertEquals("market-watch-s1e1", first.id)
        // Title and subtitle come from the series and episode names.
        assertEquals("Market Watch", first.title)
        assertEquals("The Rate Decision", first.subTitle)
        assertEquals("1", first.episodeNumber)

        // Reusing the same loader for a second stream must give that stream's own media.
        val second = load(loader, "world-tonight-s1e1") as StreamMedia
        assertEquals("world-tonight-s1e1", second.id)
    }
}
