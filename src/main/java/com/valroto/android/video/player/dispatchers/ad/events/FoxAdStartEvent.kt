/*
 * Turns an ad-start event into callbacks: an ad-break-start callback when the ad opens its pod or
 * no break start has been recorded, then an ad-start callback for every ad with pod info.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import android.util.Log

import com.valroto.android.video.player.FoxAdEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamTrackingData

internal class FoxAdStartEvent {
    fun doAdStartEvent(adEvent: FoxAdEvent, currentPosition: Long, contentPosition: Long, adBreakStartWasCalled: Boolean, adBreakStartEvent: (Long, Long, StreamBreak) -> Unit, adStartEvent: (Long, Long, StreamBreak, StreamAd, StreamTrackingData) -> Unit,  adBreakStartFlag: (Boolean) -> Unit ) {
       adEvent.ad?.let { ad ->
            ad.adPodInfo?.let {
                // For example, an ad at position 2 with the flag false still opens a break, and an
                // ad at position 1 opens one even if the flag is true.
                if ((it.adPosition != null && it.adPosition  == 1)   || !adBreakStartWasCalled)  {
                    Log.d("DEBUG_MPF_IMA_ADS", "dispatch AD_BREAK_START")

                    adBreakStartEvent(
                        currentPosition,
                        contentPosition,
                        ad.toStreamBreak(0)
                    )

                    adBreakStartFlag(true)
                }

                Log.d("DEBUG_MPF_IMA_ADS", "dispatch AD_START")

                // When a break start is sent, it always comes before the ad start, which reports
                // position 0 rather than currentPosition.
                adStartEvent(
                    0L,
                    contentPosition,
                    ad.toStreamBreak(0),
                    ad.toStreamAd(),
                    ad.toStreamTrackingData()
                )
            }
        }
    }
}
