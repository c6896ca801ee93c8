/*
 * Checks both directions of the cast message. CastConfigKt.fromCastPlaybackLoaded builds the JSON
 * sent for a stream from the media, cast params, auth, caption style and advertising id.
 * CastConfigDeserializer reads a receiver's config back into CastConfig. The live media has both a
 * station id and a restart id, and the restart flag decides which one becomes the video id.
 */
package com.valroto.android.video.player.ext.cast

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CastConfigTest {

    /**
     * A live stream with id "L9", station S1 and restart id R7.
     */
    private val live = ParcelableStreamMedia.Builder(StreamMedia.MediaType.Live, "L9")
        .setStationID("S1").setRestartId("R7").setCastKeyArtImageUrl("http://127.0.0.1:1/art.png").build()
    private val params = ParcelableStreamCastParams(ParcelableStreamCastParamsAds(null, "1YNN", "pub", "live"))
    private val auth = ParcelableStreamCastAuth(null, "mvpd1", null, "nws1", listOf("nws1", "biz2"))
    private val style = CastCaptionStyle("#000000ff", 50.0, "#FFFFFFff", "NONE", "Arial", 100.0, 12.0)

    /**
     * Serializes and reparses the message so the tests assert on plain JSON fields.
     */
    private fun message(media: StreamMedia, restart: Boolean) = JsonParser.parseString(
        CastConfigKt.fromCastPlaybackLoaded(media, params, auth, true, style, "ad-id", false, restart).toJson()
    ).asJsonObject

    @Test
    fun aLiveStreamIsCastAsItsStationAndListing() {
        val json = message(live, restart = false)

        // Without restart, the video id is the station id plus an epgListingId query holding the
        // media id.
        assertEquals("S1?epgListingId=L9", json["videoID"].asString)
        assertEquals("L9", json["listingID"].asString)
        assertEquals("live", json["mode"].asString)
        // Captions are expected on for this call.
        assertEquals("on", json["captionLang"].asString)
        assertEquals("live", json["watch"].asJsonObject["streamType"].asString)
        assertEquals("mvpd1", json["auth"].asJsonObject["mvpdId"].asString)
        assertEquals("pub", json["params"].asJsonObject["ads"].asJsonObject["publisherId"].asString)
        assertEquals("ad-id", json["google_advertising_id"].asString)
        // The message carries no "type" key.
        assertFalse(json.has("type"))
    }

    @Test
    fun aRestartedLiveStreamIsCastByItsRestartIdAsOnDemand() {
        val json = message(live, restart = true)

        // A restart uses the restart id alone, switches mode to vod and marks the watch stream as
        // liveRestart.
        assertEquals("R7", json["videoID"].asString)
        assertEquals("vod", json["mode"].asString)
        assertEquals("liveRestart", json["watch"].asJsonObject["streamType"].asString)
    }

    @Test
    fun theReceiversConfigReadsBackWithItsAuthAndParams() {
        val json = """{"videoID":"v1","listingID":"v1","mode":"vod","captionLang":"off","restart":false,
            "auth":{"mvpdId":"mvpd1","profile":{"profileId":"p1","isAnonymous":false},"authorizingNetwork":"nws1",
            "networkEntitlementList":["nws1"]},"params":{"ads":{"publisherId":"pub"}}}"""

        val config = GsonBuilder().registerTypeAdapter(CastConfig::class.java, CastConfigDeserializer()).create()
            .fromJson(json, CastConfig::class.java)

        // Nested auth, profile and params objects are read into their typed fields.
        assertEquals("v1", config.videoID)
        assertEquals("mvpd1", config.auth.mvpdId)
        assertEquals("p1", config.auth.profile?.profileId)
        assertEquals(listOf("nws1"), config.auth.networkEntitlementList)
        assertEquals("pub", config.params.ads?.publisherId)
        // nielsenOptOut is absent from the JSON and is expected to read as false.
        assertEquals(false, config.nielsenOptOut)
    }
}
