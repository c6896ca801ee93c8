/*
 * Checks how FoxPlayerUtils.getMediaSource turns a media and a manifest URL into an ExoPlayer
 * media source. It is tested first by manifest and DRM license, then under a preference flag that
 * swaps in a provider's test stream.
 */
package com.valroto.android.video.player

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FoxPlayerUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val factory = OkHttpDataSource.Factory(OkHttpClient())
    /**
     * The GAM stream id is what the test-stream flag appends to the replaced URL as its stream_id.
     */
    private val media = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "live").build().apply {
        setGamStreamId("gam-1")
    }

    @Test
    fun theManifestPlaysAsHlsAndAsDashWithADrmLicense() {
        val hls = FoxPlayerUtils().getMediaSource(context, factory, media, "http://127.0.0.1/live.m3u8")
        assertTrue(hls is HlsMediaSource)
        assertEquals("http://127.0.0.1/live.m3u8", hls.mediaItem.playbackProperties!!.uri.toString())

        // Setting the license changes the media shared within this test, so the DASH source built
        // afterwards carries it as its DRM license URI, while the earlier HLS source was built
        // without one.
        media.setDRMLicense("http://127.0.0.1/license")
        val dash = FoxPlayerUtils().getMediaSource(context, factory, media, "http://127.0.0.1/vod.mpd")
        assertTrue(dash is DashMediaSource)
        assertEquals("http://127.0.0.1/license", dash.mediaItem.playbackProperties!!.drmConfiguration!!.licenseUri.toString())
    }

    @Test
    fun theImaTestStreamFlagReplacesTheManifestWithTheChosenProvidersStream() {
        // commit writes synchronously, so both flags are stored before getMediaSource reads the
        // default preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("player_feature_flags_ima_test_stream", true)
            .putString("player_feature_flags_ima_test_stream_provider", "GOOGLE")
            .commit()

        val uri = FoxPlayerUtils().getMediaSource(context, factory, media, "http://127.0.0.1/live.m3u8")
            .mediaItem.playbackProperties!!.uri.toString()

        // The given manifest URL is dropped entirely; only the provider's stream, ending in the
        // media's GAM stream id, is used.
        assertTrue(uri.startsWith("https://encodersim.sandbox.google.com/"))
        assertTrue(uri.endsWith("stream_id=gam-1"))
    }
}
