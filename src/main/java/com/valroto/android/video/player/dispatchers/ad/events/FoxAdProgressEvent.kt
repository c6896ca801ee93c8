/*
 * Throttles ad progress into ticks spaced by playback position and passes each tick's counter to
 * the supplied callback. The counter and the last tick position persist in the instance across
 * calls.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log

import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak

internal class FoxAdProgressEvent {
    private var adProgressTick = 0
    /**
     * A value of 0 means no tick has happened yet, so a tick at position 0 leaves the next call
     * free to tick again.
     */
    private var lastTickPositionMs = 0L
    private val adProgressTickDurationMs = 1000L

    fun doAdProgressTick(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: (Long, Long, Int, StreamBreak, StreamAd) -> Unit
    ) {
        adEvent.ad?.let { ad ->
            // Dispatch at most one tick per adProgressTickDurationMs of playback
            if (lastTickPositionMs == 0L || lastTickPositionMs + adProgressTickDurationMs < currentPosition) {
                // The comparison is strict: after a tick at 500, a call at 1500 is skipped and a
                // call at 1501 ticks.
                Log.i("DEBUG_MPF_IMA_ADS", "TICK")

                // The counter is passed as both positions and as the tick index.
                adTickDispatchEvent(
                    adProgressTick.toLong(),
                    adProgressTick.toLong(),
                    adProgressTick,
                    ad.toStreamBreak(adProgressTick.toLong()),
                    ad.toStreamAd()
                )
                adProgressTick++
                lastTickPositionMs = currentPosition
            }
        }
    }

}
