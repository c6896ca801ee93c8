package com.valroto.android.video.playback.player.ext.mobile.utils

import android.view.View
import com.valroto.android.video.playback.player.ext.mobile.FoxMobilePlayer
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.StreamBreak

object FoxMobilePlayerUtils {

    /**
     * Gets the current [StreamBreak] at the given timeline position, or returns null if no ad break should be playing.
     *
     * @param [timelinePosition] The position in the current timeline to check against the ad break windows
     * @param [adBreaks] The list containing all ad breaks
     * @return [StreamBreak] The first [StreamBreak] whose window contains the given position, or null if there is none
     */
    @JvmStatic
    fun getCurrentAdBreak(timelinePosition: Long, adBreaks: List<StreamBreak>?): StreamBreak? {
        // Both bounds are inclusive: a break at 100..200 matches positions 100 through 200. When
        // breaks overlap, the earliest in list order wins.
        return adBreaks?.find { adBreak ->
            val endPosition = adBreak.endPosition
            val startPosition = adBreak.startPosition
            startPosition <= timelinePosition && timelinePosition <= endPosition
        }
    }

    /**
     * Gets the last unseen skipped ad break start time in Fast Forward
     *
     * @param [scrubEndPosition] the end position of the timeline window
     * @param [scrubStartPos] the start position of the timeline window
     * @param [adBreaks] The list containing all ad breaks
     * @param [playedAds] The boolean list indicating which ad breaks have already been played [true value] or not [false value]
     * @return [Long] The last unseen skipped ad break start time in Fast Forward
     */
    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInFastForward(
        scrubEndPosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ): Long {
        // A null playedAds or a null adBreaks list both yield -1, the same value as "no match".
        return if (playedAds == null) {
            -1
        } else {
            // playedAds is read at the same index as adBreaks, so it must cover every break that
            // passes the position checks. A break starting at 0 is never returned. Example: scrub
            // 0→500, unplayed breaks 100..130 and 300..330, buffer 10 gives 310, the last fully
            // skipped break.
            adBreaks?.mapIndexed { index, streamBreak ->
                return@mapIndexed when (streamBreak.startPosition != 0L &&
                        scrubStartPos <= streamBreak.startPosition &&
                        scrubEndPosition > streamBreak.endPosition &&
                        !playedAds[index]
                ) {
                    true -> streamBreak.startPosition + positionBuffer
                    false -> -1
                }
            }?.lastOrNull { it != -1L } ?: -1
        }
    }

    /**
     * Gets the first unseen skipped ad break start time in Rewind
     *
     * @param [scrubEndPosition] the end position of the timeline window
     * @param [scrubStartPos] the start position of the timeline window
     * @param [adBreaks] The list containing all ad breaks
     * @param [playedAds] The boolean list indicating which ad breaks have already been played [true value] or not [false value]
     * @return [Long] The first unseen skipped ad break start time in Rewind
     */
    @JvmStatic
    fun getUnseenSkippedAdBreakStartTimeInRewind(
        scrubEndPosition: Long,
        scrubStartPos: Long,
        adBreaks: List<StreamBreak>?,
        playedAds: BooleanArray?,
        positionBuffer: Long
    ): Long {
        return if (playedAds == null) {
            -1
        } else {
            // The list is reversed, so lastOrNull picks the earliest matching break in original
            // order. Example: scrubStart 400, scrubEnd 120, unplayed breaks 100..130 and 300..330,
            // buffer 10 gives 110.
            adBreaks?.asReversed()?.mapIndexed { _, streamBreak ->
                return@mapIndexed when (streamBreak.startPosition != 0L &&
                        scrubStartPos >= streamBreak.startPosition &&
                        scrubEndPosition < streamBreak.endPosition &&
                        !playedAds[adBreaks.indexOf(streamBreak)]
                ) {
                    true -> streamBreak.startPosition + positionBuffer
                    false -> -1
                }
            }?.lastOrNull { it != -1L } ?: -1
        }
    }

    /**
     * Gets the ad break index that contains the given timelinePosition
     *
     * @param [timelinePosition] The position in the current timeline to check against the ad break windows
     * @param [adBreaks] The list containing all ad breaks
     * @return [Int] The index of AdBreak which contains the given content position, or -1 if there is none
     */
    @JvmStatic
    fun getAdBreakIndex(timelinePosition: Long, adBreaks: List<StreamBreak>?): Int {
        // indexOfFirst already yields -1 when nothing matches; the elvis operator covers a null
        // list. The bounds are inclusive, as in getCurrentAdBreak.
        return adBreaks?.indexOfFirst { adBreak ->
            val endPosition = adBreak.endPosition
            val startPosition = adBreak.startPosition
            startPosition <= timelinePosition && timelinePosition <= endPosition
        } ?: -1
    }

    /**
     * Sets the IMA MediaLoader to the Player and UI view
     *
     * @param [player] The FoxMobilePlayer instance to which the IMA MediaLoader should be set
     * @param [mediaMetadataLoader] The ParcelableMediaMetadataLoader with the IMA MediaLoader from where will
     * be set in the FoxMobilePlayer
     * @param [deviceOverlayView] The player UI view where the UI part of the ads should be
     */
    @JvmStatic
    fun setImaMediaLoader(
        mediaMetadataLoader: ParcelableMediaMetadataLoader?,
        player: FoxMobilePlayer?,
        deviceOverlayView: View?
    ) {
        // With no loader, nothing happens. The player is updated even without an overlay view,
        // possibly with a null IMA loader. The UI view is injected only when an overlay and an ads
        // loader both exist.
        mediaMetadataLoader?.let { metadataLoader ->
            player?.setImaMediaLoader(metadataLoader.metadataLoaderConfiguration?.imaMediaLoader)
            deviceOverlayView?.let { deviceOverlayView ->
                metadataLoader.metadataLoaderConfiguration?.imaMediaLoader?.imaAdsLoader?.injectImaAdUiView(
                    deviceOverlayView
                )
            }
        }
    }
}
