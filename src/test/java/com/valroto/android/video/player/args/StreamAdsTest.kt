/*
 * Checks StreamAds built from the feed's Ads, Break and Ad types: a break's window in
 * milliseconds, lookup of an ad by asset id, and a Parcel round trip that keeps equality and
 * positions.
 */
package com.valroto.android.video.player.args

import android.os.Parcel
import com.valroto.android.video.player.epg.delta.Ad
import com.valroto.android.video.player.epg.delta.Ads
import com.valroto.android.video.player.epg.delta.Break
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamAdsTest {

    /**
     * One break holding one ad whose asset id is "asset-1" and ad id is "ad-1".
     */
    private fun ads(): StreamAds {
        val ad = Ad("video/mp4", null, null, "creative-1", null, "asset-1", null, 15.0, "ad-1", null)
        return Ads(listOf(Break("b1", listOf(ad), 15.0, 0.0, 0.0, 120.5, "midroll", "linear", 135.5))).toStreamAds()
    }

    @Test
    fun breaksFromTheFeedKnowTheirWindowAndFindTheirAdsByAsset() {
        val streamBreak = ads().breaks!!.single()

        // Seconds become milliseconds: 120.5 gives 120500 and 135.5 gives 135500.
        assertEquals(120_500L, streamBreak.startPosition)
        assertEquals(135_500L, streamBreak.endPosition)
        assertEquals("ad-1", streamBreak.getAd("asset-1")?.adId)
        // An unknown asset id gives null.
        assertNull(streamBreak.getAd("asset-2"))
    }

    @Test
    fun adsSurviveAParcelWithTheirPositions() {
        val ads = ads()
        // Sets a position after building, so the parcel must carry a changed field.
        ads.breaks!!.single().ads!!.single().endPosition = 135_500L

        val parcel = Parcel.obtain()
        (ads as ParcelableStreamAds).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = ParcelableStreamAds.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // The copy equals the original and still counts one ad.
        assertEquals(ads, copy)
        assertEquals(1, copy.adSize)
        assertEquals(135_500L, copy.breaks!!.single().ads!!.single().endPosition)
    }
}
