/*
 * Checks how CastSeekBar turns a stream position into progress steps out of max 1000, with and
 * without an AdHandler that takes ad time out. OneBreak models a single 30 s break at 60 s, and
 * the bar gets a 120 s video length and that break's position.
 */
package com.privoza.delta.videoplayer.view

import android.view.ContextThemeWrapper
import com.privoza.delta.videoplayer.AdHandler
import com.privoza.delta.videoplayer.googlecast.CastSeekBar
import com.privoza.delta.videoplayer.model.AdPod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeekBarProgressTest {

    /** One 30 s break at content time 60 s: stream time after it runs 30 s ahead of content time. */
    private class OneBreak : AdHandler {
        override fun getAdBreakAtTime(streamTime: Long): AdPod? = null
        override fun getAdBreakPositions() = listOf(60_000L)
        override fun checkIfSeekIntoAd(streamTime: Long, isScrubbing: Boolean) = -1L
        /**
         * Up to 60 s the two times agree; after it, content time is stream time less 30 s but
         * never below 60 s, so stream 75 s, inside the break, maps to 60 s.
         */
        override fun getContentTime(streamTime: Long) =
            if (streamTime <= 60_000L) streamTime else maxOf(60_000L, streamTime - 30_000L)
        override fun getStreamTime(contentTime: Long) =
            if (contentTime <= 60_000L) contentTime else contentTime + 30_000L
        override fun getContentDurationForEntireStream(streamDuration: Long) = streamDuration - 30_000L
        override fun reEnableTrueXAdsAfterTime(streamTime: Long) {}
    }

    private fun seekBar() = CastSeekBar(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
    ).apply { max = 1000 }

    @Test
    fun streamTimeIsShownAsContentTimeWithAdsLeftOut() {
        val bar = seekBar()
        bar.setVideoLength(120_000L)
        bar.setAdPositions(OneBreak().adBreakPositions)

        // With OneBreak, 90 s of stream is 60 s of content, so 60/120 of 1000 gives 500; without a
        // handler 90/120 gives 750, and 200 s is capped at 1000.
        assertEquals(500, bar.getProgressBarValue(90_000L, OneBreak()))
        assertEquals(750, bar.getProgressBarValue(90_000L, null))
        assertEquals(1000, bar.getProgressBarValue(200_000L, null))
        // Step 500 maps back to 60 s, half of the 120 s length.
        assertEquals(60_000L, bar.getPositionInMs(500))
    }

    @Test
    fun unknownLengthKeepsTheBarAtTheStart() {
        val bar = seekBar()

        // Without setVideoLength the bar stays at 0, whatever the position.
        assertEquals(0, bar.getProgressBarValue(90_000L, OneBreak()))
    }
}
