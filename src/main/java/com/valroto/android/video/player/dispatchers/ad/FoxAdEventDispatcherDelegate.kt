/*
 * Forwards ad start, progress and end notifications from a FoxAdEvent to the caller's callbacks,
 * delegating the work to three helper objects that are created lazily. One flag,
 * adBreakStartWasCalled, gates the calls: the start handler receives its current value and a
 * setter for it, while progress ticks and end handling run only while it is true. The end handler
 * also receives the setter. A start that sets the flag must therefore come before any progress or
 * end call, or those calls are dropped.
 */
package com.valroto.android.video.player.dispatchers.ad

import android.util.Log
import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdEndEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdProgressEvent
import com.valroto.android.video.player.dispatchers.ad.events.FoxAdStartEvent

class FoxAdEventDispatcherDelegate {

    /**
     * Per-instance state, so each delegate tracks one sequence of ad breaks; it starts as false
     * and changes only through the lambdas handed to the start and end helpers.
     */
    private var adBreakStartWasCalled = false

    /**
     * Lazy, so each helper is created only when its dispatch method is first called and is then
     * reused for every later call.
     */
    private val foxAdStartEvent by lazy {
        FoxAdStartEvent()
    }

    private val foxAdProgressEvent by lazy {
        FoxAdProgressEvent()
    }

    private val foxAdEndEvent by lazy {
        FoxAdEndEvent()
    }

    fun dispatchAdStartEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adBreakStartEvent: (
            adPosition: Long,
            contentPosition: Long,
            streamBreak: StreamBreak,
        ) -> Unit,
        adStartEvent: (
            adPosition: Long,
            contentPosition: Long,
            streamBreak: StreamBreak,
            streamAd: StreamAd,
            streamTrackingData: StreamTrackingData
        ) -> Unit,
    ) {
        Log.d("DEBUG_MPF_IMA_ADS", "FoxAdEventDispatchers -> dispatchAdStartEvent")
        // The current flag is passed by value, so the helper cannot see later changes; the
        // trailing lambda is its only way to write the flag back.
        foxAdStartEvent.doAdStartEvent(
            adEvent,
            currentPosition,
            contentPosition,
            adBreakStartWasCalled,
            adBreakStartEvent,
            adStartEvent,
            { adBreakStartWasCalled = it }
        )
    }

    fun dispatchAdProgressEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        adTickDispatchEvent: (
            adPosition: Long,
            contentPosition: Long,
            streamAdIndex: Int,
            streamBreak: StreamBreak,
            streamAd: StreamAd
        ) -> Unit,
    ) {
        // No tick is forwarded until a start has set the flag; for example, a progress call made
        // before any start is ignored.
        if (adBreakStartWasCalled) {
            foxAdProgressEvent.doAdProgressTick(
                adEvent,
                currentPosition,
                adTickDispatchEvent
            )
        }
    }

    fun dispatchAdEndEvent(
        adEvent: FoxAdEvent,
        currentPosition: Long,
        contentPosition: Long,
        adEndEvent: (
            adPosition: Long,
            contentPosition: Long,
            streamBreak: StreamBreak,
            streamAd: StreamAd,
        ) -> Unit,
        adBreakEndEvent: (
            adPosition: Long,
            contentPosition: Long,
            streamBreak: StreamBreak,
        ) -> Unit,
    ) {
        Log.d("DEBUG_MPF_IMA_ADS", "FoxAdEventDispatchers -> dispatchAdEndEvent")
        // The log line comes first, so an end call is logged even when it is then skipped because
        // no break start was recorded.
        if (adBreakStartWasCalled) {
            foxAdEndEvent.doAdEndEvent(
                adEvent,
                currentPosition,
                contentPosition,
                adEndEvent,
                adBreakEndEvent,
                { adBreakStartWasCalled = it }
            )
        }
    }
}
