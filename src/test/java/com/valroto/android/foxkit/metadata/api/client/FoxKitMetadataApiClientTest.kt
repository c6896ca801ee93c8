/*
 * Calls each metadata endpoint of FoxKitMetadataApiClient against the rule's local server. It
 * checks the typed response and the identifier attached to each result. Calls go through
 * awaitResponse, whose block is given the callback and whose result is the response. Most tests
 * use a client holding the server's subscribed token; the client with the plain token is used only
 * to show the 403 refusal.
 */
package com.valroto.android.foxkit.metadata.api.client

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.awaitResponse
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.requests.enums.MaxResolutionValues
import com.valroto.android.foxkit.metadata.api.requests.enums.StreamTypeValues
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/** Playback metadata through the SDK's metadata client, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class FoxKitMetadataApiClientTest {

    /**
     * Starts the local server for each test; server.base and subscribedToken come from it.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /** The client of a viewer who isn't subscribed, or of the one whose [token] is given. */
    private fun client(token: String = "token") = FoxKitMetadataApiClient(
        RuntimeEnvironment.getApplication(),
        MetadataClientConfiguration.Builder().setApiKey("key").setJwtAccessToken(token)
            .setBaseUrl("${server.base}/metadata/v2.0").create()
    )

    /**
     * lazy puts off reading subscribedToken until a test first uses the client, by which time the
     * rule is running.
     */
    private val client by lazy { client(server.subscribedToken()) }

    /**
     * Every builder field is set here; only streamId varies between tests.
     */
    private fun playbackRequest(streamId: String) = PlaybackDataRequest.Builder()
        .setStreamId(streamId).setStreamType(StreamTypeValues.STREAM_TYPE_VOD)
        .setDeviceHeight(1080).setDeviceWidth(1920).setMaxRes(MaxResolutionValues.MAX_RESOLUTION_720P)
        .setOS("Android").setOSV("15").setSiteSection("player").create()

    @Test
    fun watchRefusesAnUnpaidUserAndGivesASubscriberTheStream() {
        // A fresh client with the plain token is refused with 403 for the same stream that the
        // subscriber gets below.
        val refused = awaitResponse<PlaybackDataResponse> { client().getPlaybackData(playbackRequest("market-watch-s1e1"), it) }
            as FoxKitResponse.Failure
        assertEquals(403, (refused.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)

        val success = awaitResponse<PlaybackDataResponse> { client.getPlaybackData(playbackRequest("market-watch-s1e1"), it) }
            as FoxKitResponse.Success
        assertEquals("market-watch-s1e1", success.response.id)
        // The subscriber's answer marks the stream as entitled and is tagged Watch.
        assertEquals(true, success.response.isEntitled)
        assertEquals("Watch", success.identifier)
    }

    @Test
    fun playerScreenUrlGivesThePlayerMetadata() {
        val request = PlayerRequest.Builder().setVideoPlayerUrl("${server.base}/metadata/v2.0vodplayer/world-tonight-s1e1").create()
        val success = awaitResponse<PlayerMetadataResponse> { client.getPlayerMetadata(request, it) } as FoxKitResponse.Success
        // The response id matches the last path segment of the player URL.
        assertEquals("world-tonight-s1e1", success.response.id)
        assertEquals("PlayerMetadata", success.identifier)
    }

    @Test
    fun assetInfoGivesTheAssetOnAirOnTheStation() {
        // The asset and station ids are the same here. The owner comes back upper-cased and the
        // time zone as UTC.
        val request = AssetInfoRequest.Builder().setAssetId("nws1").setStationId("nws1").create()
        val success = awaitResponse<AssetInfoResponse> { client.getAssetInfo(request, it) } as FoxKitResponse.Success
        assertEquals("nws1", success.response.assetInfo?.asset)
        assertEquals("NWS1", success.response.assetInfo?.owner)
        assertEquals("UTC", success.response.assetInfo?.meta?.timeZone)
    }

    @Test
    fun upNextForLiveAndVodListsWhatComesNext() {
        // The VOD up-next call is keyed by the episode uid and tagged UpNextUrlVod.
        val vod = awaitResponse<PlayerUpNextResponse> {
            client.getVodPlayerUpNextInfo(PlayerUpNextUrlRequest.Builder().setUid("world-tonight-s1e1").create(), it)
        } as FoxKitResponse.Success
        assertFalse(vod.response.members.isNullOrEmpty())
        assertEquals("UpNextUrlVod", vod.identifier)

        // The live up-next call needs the asset's externalId, so it is read from an asset-info
        // call first. Either !! fails the test if that value is null.
        val liveId = (awaitResponse<AssetInfoResponse> {
            client.getAssetInfo(AssetInfoRequest.Builder().setAssetId("nws1").setStationId("nws1").create(), it)
        } as FoxKitResponse.Success).response.assetInfo!!.externalId!!
        val live = awaitResponse<PlayerUpNextResponse> {
            client.getLivePlayerUpNextInfo(PlayerUpNextUrlRequest.Builder().setUid(liveId).create(), it)
        } as FoxKitResponse.Success
        assertFalse(live.response.members.isNullOrEmpty())
    }

    @Test
    fun anUnknownStreamFailsWithTheServersStatusAndARequestLackingAStreamIsNotFormed() {
        // A stream the server does not know gives 404, still tagged Watch.
        val failure = awaitResponse<PlaybackDataResponse> { client.getPlaybackData(playbackRequest("no-such-stream"), it) }
            as FoxKitResponse.Failure
        assertEquals(404, (failure.exception as FoxKitErrorItem.HttpErrorItem).errorItem.httpStatusCode.code)
        assertEquals("Watch", failure.identifier)

        // create() without a streamId throws before any request is made, and its message starts
        // with the missing field's name.
        val missing = assertThrows(IllegalArgumentException::class.java) {
            PlaybackDataRequest.Builder().setStreamType(StreamTypeValues.STREAM_TYPE_LIVE).setDeviceHeight(1).create()
        }
        assertTrue(missing.message!!.startsWith("streamId"))
    }
}
