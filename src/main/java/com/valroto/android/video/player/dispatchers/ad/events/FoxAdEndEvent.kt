/*
 * Turns an ad-end event into callbacks: an ad-end callback for each ad with pod info and, when
 * that ad is the last in its pod, an ad-break-end callback followed by clearing the break-started
 * flag through the supplied setter.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log

import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak

internal class FoxAdEndEvent {
    fun doAdEndEvent(adEvent: FoxAdEvent, currentPosition: Long, contentPosition: Long, adEndEvent : (Long, Long, StreamBreak, StreamAd) -> Unit, adBreakEndEvent: (Long, Long, StreamBreak) -> Unit, adBreakStartFlag: (Boolean) -> Unit) {
        Log.d("DEBUG_MPF_IMA_ADS", "dispatch AD_END")

       // Events without an ad or without pod info dispatch nothing, not even the ad end.
       adEvent.ad?.let { ad ->
            ad.adPodInfo?.let {
                adEndEvent(
                    currentPosition,
                    contentPosition,
                    ad.toStreamBreak(ad.duration?.toLong() ?: 0),
                    ad.toStreamAd()
                )

                // The last ad of the pod also ends the ad break
                if (it.adPosition == it.totalAds) {
                    Log.d("DEBUG_MPF_IMA_ADS", "dispatch AD_BREAK_END")

                    adBreakEndEvent(
                        currentPosition,
                        it.maxDuration?.toLong() ?: 0,
                        ad.toStreamBreak(it.maxDuration?.toLong() ?: 0)
                    )

                    adBreakStartFlag(false)
                }
            }
        }
    }
}
