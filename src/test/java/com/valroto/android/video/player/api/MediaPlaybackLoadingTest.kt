/*
 * Runs DefaultMediaPlaybackLoader against a JDK HttpServer on a free loopback port. The server has
 * handlers for a good PrePlay answer, a sports clip player screen that points back at that answer,
 * and a 404 HTML page. Each load builds a VOD media whose link platform URL is the PrePlay path
 * and whose player screen URL defaults to /watch/v1, which no handler serves, then waits for the
 * first callback. Tests read the manifest, sid, media and ads from a success, or the code and text
 * from a failure.
 */
package com.valroto.android.video.player.api

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamAds
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.loaders.MediaPlaybackLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** The player's playback job: the PrePlay request of a stream, against a local PrePlay service. */
@RunWith(RobolectricTestRunner::class)
class MediaPlaybackLoadingTest {

    /**
     * Port 0 lets the system choose a free port, which is read back through server.address to
     * build base.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // The answer holds one preroll break with a VPAID ad of 15 s and a plain ad of 30 s, plus
        // a DRM license URL.
        createContext("/preplay/ok") { exchange ->
            val body = """{"prefix":"p1","sid":"s1","playURL":"http://127.0.0.1/master.m3u8",
                "drm":{"widevineLicenseURL":"http://127.0.0.1/license"},
                "ads":{"breaks":[{"position":"preroll","ads":[{"ad_id":"a1","apiFramework":"VPAID","duration":15.0},
                {"ad_id":"a2","duration":30.0}]}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The clip's url points back at /preplay/ok on this same server, using the port the
        // request arrived on.
        createContext("/vodplayer/sportsclip/v1") { exchange ->
            val body = """{"@type":"Video","id":"v1","url":"http://127.0.0.1:${exchange.localAddress.port}/preplay/ok"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        createContext("/preplay/gone") { exchange ->
            val body = "<html><body><h1>Stream not found</h1></body></html>".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    /**
     * Stopping with no delay frees the port after every test.
     */
    @After
    fun stop() = server.stop(0)

    private val loader = DefaultMediaPlaybackLoader(
        ClientConfiguration.Builder().setApiKey("key").setJwtAccessToken("token").setBaseApiUrl("$base/api").create()
    )

    private fun load(path: String, playerScreen: String = "/watch/v1"): List<Any?> {
        val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "v1")
            .setPlayerScreenUrl("$base$playerScreen").setLinkPlatformUrl("$base$path").build()
        val results = mutableListOf<List<Any?>>()
        loader.loadMediaPlayback(RuntimeEnvironment.getApplication(), media, false,
            object : MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener {
                override fun onMediaPlaybackLoadSuccess(
                    streamMedia: StreamMedia, trackingData: StreamTrackingData?, prefix: String?, manifestUrl: String,
                    sid: String?, streamAds: StreamAds?, redirectUrl: String?, fromRestart: Boolean
                ) {
                    results += listOf(streamMedia, manifestUrl, sid, streamAds)
                }

                override fun onMediaPlaybackLoadFailure(errorCode: Int, error: String, isFatal: Boolean, throwable: Throwable?) {
                    results += listOf(errorCode, error)
                }
            })
        val deadline = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // first, not single, takes only the earliest callback.
        return results.first()
    }

    @Test
    fun thePrePlayAnswerGivesTheStreamItsDrmAndItsAdsWithoutVpaid() {
        val (media, manifestUrl, sid, ads) = load("/preplay/ok")

        assertEquals("http://127.0.0.1/master.m3u8", manifestUrl)
        assertEquals("s1", sid)
        // The DRM block marks the media as requiring DRM and sets its license. The VPAID ad is
        // dropped, so the break keeps only a2, and its duration is a2's 30 s rather than the 45 s
        // of both ads.
        assertTrue((media as StreamMedia).drmRequired)
        assertEquals("http://127.0.0.1/license", media.drmLicense)
        val preroll = (ads as StreamAds).breaks!!.single()
        assertEquals(listOf("a2"), preroll.ads!!.map { it.adId })
        assertEquals(30.0, preroll.duration, 0.0)
    }

    @Test
    fun aSportsClipWhosePlayerScreenHasNoTrackingDataStillPlays() {
        // Only the player screen changes, to the sports clip page, which carries no tracking data;
        // the stream still loads from the PrePlay path.
        val (media, manifestUrl) = load("/preplay/ok", "/vodplayer/sportsclip/v1")

        assertEquals("v1", (media as StreamMedia).id)
        assertEquals("http://127.0.0.1/master.m3u8", manifestUrl)
    }

    @Test
    fun aFailureAtTheStreamsOwnHostIsReportedAsASelectorError() {
        val (code, error) = load("/preplay/gone")

        // The HTTP status becomes the error code, and the text starts with SEL followed by the
        // status and its reason phrase.
        assertEquals(404, code)
        assertTrue(error as String, error.startsWith("SEL 404 Not Found Request:"))
    }
}
