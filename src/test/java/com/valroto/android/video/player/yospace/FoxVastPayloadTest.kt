package com.valroto.android.video.player.yospace

import com.yospace.android.xml.VastPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoxVastPayloadTest {

    @Test
    fun theLinearAdsOfAVastDocumentMakeOneBreak() {
        val vast = """<VAST version="3.0">
            <Ad id="first"><InLine><AdTitle>One</AdTitle><Creatives><Creative><Linear>
              <Duration>00:00:15.500</Duration>
              <VideoClicks><ClickThrough><![CDATA[ http://127.0.0.1/click ]]></ClickThrough></VideoClicks>
            </Linear></Creative></Creatives></InLine></Ad>
            <Ad id="second"><InLine><Creatives><Creative><Linear><Duration>00:01:00</Duration></Linear></Creative></Creatives></InLine></Ad>
            </VAST>"""

        val streamBreak = FoxVastPayload(VastPayload(vast)).toStreamAds().breaks!!.single()

        assertEquals(75.5, streamBreak.duration, 0.0)
        assertEquals(listOf("first", "second"), streamBreak.ads!!.map { it.adId })
        assertEquals(listOf("http://127.0.0.1/click"), streamBreak.ads!![0].events!!.clickthroughs)
        assertEquals(60.0, streamBreak.ads!![1].duration, 0.0)
    }

    @Test
    fun aBrokenDocumentIsRejectedAndAnEmptyOneHasNoBreaks() {
        assertThrows(IllegalArgumentException::class.java) {
            FoxVastPayload(VastPayload("<VAST><Ad id=\"a\"><Duration>soon</Duration></Ad></VAST>")).toStreamAds()
        }
        assertEquals(0, FoxVastPayload(VastPayload("")).toStreamAds().breakSize)
    }
}
