/*
 * Runs the default live asset loader against the replacement server rule, using a subscribed token
 * and a station-based asset URL. It then checks what the loader reports for a live stream on
 * station nws1. The listener stores either the success arguments or the error code and text, and
 * the test polls until one arrives before destructuring it.
 */
package com.valroto.android.video.player.api

import android.os.Looper
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.loaders.LiveAssetMetadataLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServerRule

/** The live asset job: what is on air on a station, from the asset info API of the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LiveAssetMetadataLoadingTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun theAssetOnAirUpdatesTheLiveStreamAndKeepsItsOldTitle() {
        val context = RuntimeEnvironment.getApplication()
        // The asset URL carries {assetId} and {stationID} placeholders for the loader to fill in.
        val loader = DefaultLiveAssetMetadataLoader(context,
            ClientConfiguration.Builder().setApiKey("key").setJwtAccessToken(server.subscribedToken())
                .setLiveAssetInfoUrl("${server.base}/metadata/v2.0assetinfo/{assetId}?stationID={stationID}").create())
        val stream = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "old-listing")
            .setName("Earlier Show").setStationID("nws1")
            .setTrackingData(ParcelableStreamTrackingData(null, null, "u")).build()
        val results = mutableListOf<List<Any?>>()

        loader.maybeLoadLiveAssetMetadata("nws1", stream, object : LiveAssetMetadataLoader.OnLoadCompleteListener {
            override fun onLiveAssetMetadataLoaded(
                trackingData: StreamTrackingData?, assetInfo: StreamAssetInfo?, streamMedia: StreamMedia?, originalAssetId: String?
            ) {
                results += listOf(assetInfo, streamMedia, originalAssetId)
            }

            override fun onLiveAssetMetadataLoadError(errorCode: Long, description: String?, codeIsHttpResponse: Boolean) {
                results += listOf(errorCode, description)
            }
        })
        // The answer arrives asynchronously, so the loop sleeps and runs pending main-looper tasks
        // until a result lands or 5 s pass; single then fails if no result or more than one result
        // came.
        val deadline = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val (assetInfo, media, oldTitle) = results.single()
        assertEquals(StreamAssetInfo.AssetType.live, (assetInfo as StreamAssetInfo).assetType)
        assertEquals("nws1", assetInfo.asset)
        // The listing on air now replaces the stream's earlier listing.
        assertTrue((media as StreamMedia).id, media.id.startsWith("nws1-"))
        // The new id doubles as the external id, and the last callback argument carries the
        // stream's earlier name, Earlier Show.
        assertEquals(media.id, media.externalId)
        assertEquals("Earlier Show", oldTitle)
    }
}
