/*
 * Checks the API layer's parsing and mapping. Gson with Media.MediaDeserializer turns listing and
 * video JSON into Media, and AssetInfoDeserializer reads asset info. MediaLoaderUtils then merges
 * asset info into a stream, validates a ClientConfiguration and decides on legacy requests.
 * ConvivaError is checked for the text it builds from an AFPHttpException. Both helpers below pass
 * the same two logo templates, so every expected logo URL follows from them.
 */
package com.valroto.android.video.player.api

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.deserializers.AssetInfoDeserializer
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.models.AssetInfoResponse
import com.valroto.android.video.player.api.models.ConvivaError
import com.valroto.android.video.player.api.services.LoaderUtils
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils
import com.valroto.android.video.player.api.services.utils.MediaLoaderUtils.mapAssetInfoInto
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.epg.delta.Media
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerApiTest {

    /**
     * Robolectric's application; loading the Nielsen ids and reading default shared preferences
     * both go through it.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A null apiKey becomes an empty string before it reaches the builder, so config(apiKey =
     * null) exercises the empty-key check, not a null one.
     */
    private fun config(jwt: String = "jwt", apiKey: String? = "key", includeAdditionalFields: Boolean = false) =
        ClientConfiguration.Builder()
            .setJwtAccessToken(jwt)
            .setApiKey(apiKey ?: "")
            .setBaseApiUrl("http://127.0.0.1:1/api")
            .setAffiliateLogoUrl("http://127.0.0.1:1/affiliate/{CALLSIGN}.png")
            .setNetworkLogoUrl("http://127.0.0.1:1/network/{NETWORK}.png")
            .setIncludeAdditionalFields(includeAdditionalFields)
            .create()

    /**
     * The Media adapter gets the logo templates, the extra-fields switch and the Nielsen ids
     * loaded from the raw resource; each call reloads that resource.
     */
    private fun mediaGson(includeAdditionalFields: Boolean) = GsonBuilder().registerTypeAdapter(
        Media::class.java,
        Media.MediaDeserializer(
            "http://127.0.0.1:1/affiliate/{CALLSIGN}.png", "http://127.0.0.1:1/network/{NETWORK}.png",
            includeAdditionalFields, LoaderUtils.loadNielsenNetworkIds(context, R.raw.nielsen_network_ids)
        )
    ).create()

    @Test
    fun aListingParsesIntoLiveMediaWithItsLogoNielsenIdsAndExtraFields() {
        val json = """{"@type":"EPGListing","id":"l1","name":"Morning","callSign":"WNWS","network":"nws1",
            "seasonNumber":2,"url":"http://127.0.0.1:1/preplay","rank":7,
            "trackingData":{"userId":"u","properties":{"network":"nws1"}}}"""

        val media = mediaGson(true).fromJson(json, Media::class.java)

        // An "EPGListing" type is expected to map to Live.
        assertEquals(StreamMedia.MediaType.Live, media.mediaType)
        // The call sign WNWS goes into the affiliate template unchanged in case; the network
        // template is not used when a call sign exists.
        assertEquals("http://127.0.0.1:1/affiliate/WNWS.png", media.networkLogoImageUrl)
        // The deserializer is expected to set this id on the tracking properties, using the ids
        // passed in by mediaGson.
        assertEquals("us-200101", media.trackingData.properties.nielsenClientId)
        // With the switch on, only keys left over after mapping are kept: "@type" and "rank", not
        // id, name or network.
        assertEquals(setOf("@type", "rank"), media.additionalFields.keys)
        val stream = media.toStreamMedia()
        // The numeric season 2 becomes the string "2", and the JSON "url" becomes linkPlatformUrl.
        assertEquals("2", stream.seasonNumber)
        assertEquals("http://127.0.0.1:1/preplay", stream.linkPlatformUrl)
        assertEquals("u", stream.trackingData?.userId)
    }

    @Test
    fun aVideoWithoutACallSignShowsItsNetworkLogoAndKeepsNoExtraFields() {
        val media = mediaGson(false).fromJson("""{"@type":"Video","id":"v1","network":"BIZ2","x":1}""", Media::class.java)

        assertEquals(StreamMedia.MediaType.VideoOnDemand, media.mediaType)
        // Without a call sign the network template is used, and BIZ2 is lowercased to biz2.
        assertEquals("http://127.0.0.1:1/network/biz2.png", media.networkLogoImageUrl)
        // With the switch off the map stays null even though "x" was unknown, so callers must
        // handle null, not an empty map.
        assertNull(media.additionalFields)
    }

    @Test
    fun assetInfoWithoutATypeDefaultsToLiveAndAnAdAssetStaysAnAd() {
        val gson = GsonBuilder().registerTypeAdapter(AssetInfoResponse::class.java, AssetInfoDeserializer()).create()

        val plain = gson.fromJson("""{"assetInfo":{"is_ad":0},"trackingData":{"userId":"u"}}""", AssetInfoResponse::class.java)
        // The body has no type field and is_ad is 0.
        assertEquals(StreamAssetInfo.AssetType.live, plain.assetInfo.assetType)
        assertEquals("u", plain.trackingData.userId)

        val ad = gson.fromJson("""{"assetInfo":{"is_ad":1}}""", AssetInfoResponse::class.java)
        // is_ad 1 selects the ad type, here with no trackingData in the body.
        assertEquals(StreamAssetInfo.AssetType.ad, ad.assetInfo.assetType)
    }

    @Test
    fun assetInfoWinsOverTheStreamAndADateNameKeepsTheSeriesTitle() {
        // The stream starts with id "old", call sign WOLD and tracking data for user "u"; the
        // asset media sets none of the last two.
        val stream = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "old").setName("Old").setCallSign("WOLD")
            .setTrackingData(ParcelableStreamTrackingData(null, null, "u")).build()
        val media = Media().apply {
            id = "new"
            // A name that reads as a date; the expected title below comes from seriesName instead.
            name = "Monday, March 4, 2024"
            seriesName = "The News"
            isLiveNow = true
        }

        // Mutates the stream in place, with the asset media as the source.
        stream.mapAssetInfoInto(media)

        // The asset's id replaces the stream's, while fields the asset lacks keep the stream's
        // values.
        assertEquals("new", stream.id)
        assertEquals("WOLD", stream.callSign)
        assertEquals("The News", stream.title)
        assertTrue(stream.getIsLiveNow())
        assertEquals("u", stream.trackingData?.userId)
    }

    @Test
    fun theLiveAssetInfoOnlyFillsGapsFromTheStream() {
        val stream = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "s").setName("Stream").setNetwork("nws1").build()
        val response = AssetInfoResponse(null, Media().apply { name = "Asset" }, null)

        // The merged media is read from mediaInfo, which the test expects to be non-null here.
        val media = MediaLoaderUtils.updateLiveAssetInfoResponseLegacy(stream, response, config()).mediaInfo!!

        // The asset's own name wins over the stream's "Stream", while its unset network is filled
        // with the stream's "nws1".
        assertEquals("Asset", media.name)
        assertEquals("nws1", media.network)
    }

    @Test
    fun theConfigurationIsCheckedInOrderAndTheFirstGapIsReported() {
        // Validation returns null when valid, otherwise a pair whose first value is the message; a
        // null configuration is reported first.
        assertEquals("ClientConfiguration cannot be null", MediaLoaderUtils.validateClientConfiguration(null)?.first)
        assertEquals("API Key cannot be null, empty, or blank",
            MediaLoaderUtils.validateClientConfiguration(config(apiKey = null))?.first)
        assertNull(MediaLoaderUtils.validateContextAndClientConfiguration(context, config()))
    }

    @Test
    fun legacyRequestsAreForSportsClipsUnlessTheStoredFlagAsksForAll() {
        // A URL with the VodPlayer/SportsClip path is legacy without any stored flag.
        assertTrue(MediaLoaderUtils.useLegacyApiRequests(context, config(), "http://h/VodPlayer/SportsClip/1"))
        assertFalse(MediaLoaderUtils.useLegacyApiRequests(context, config(), "http://h/watch/1"))

        // commit() writes synchronously, so the flag is visible to the next call.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("metadata_sdk_legacy", true).commit()
        assertTrue(MediaLoaderUtils.useLegacyApiRequests(context, config(), "http://h/watch/1"))
        // A null URL throws NullPointerException even with the flag set.
        assertTrue(runCatching { MediaLoaderUtils.useLegacyApiRequests(context, config(), null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun convivaErrorsNameTheApiTheStatusAndTheServersMessage() {
        // The text is the API type, the status code and the message field of a JSON body.
        assertEquals("WAT 404 No such video",
            ConvivaError(ConvivaError.APIType.WAT, AFPHttpException(404, "Not Found", """{"message":"No such video"}""")).toString())
        // A body that is not JSON falls back to the HTTP reason phrase.
        assertEquals("WAT 500 Server Error",
            ConvivaError(ConvivaError.APIType.WAT, AFPHttpException(500, "Server Error", "not json")).toString())
        // Without a message field, the JSON title is used.
        assertEquals("SEL 403 Blocked",
            ConvivaError(ConvivaError.APIType.SEL, AFPHttpException(403, "Forbidden",
                """{"title":"Blocked","responseCode":"403"}""")).toString())
        // For an HTML body the expected text is the paragraph's "Bad gateway", not the reason
        // phrase "Bad Gateway".
        assertEquals("PRE 502 Bad gateway",
            ConvivaError(ConvivaError.APIType.PRE, AFPHttpException(502, "Bad Gateway", "<html><body><p>Bad gateway</p></body></html>")).toString())
    }
}
