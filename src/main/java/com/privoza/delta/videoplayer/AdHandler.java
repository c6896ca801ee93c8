package com.privoza.delta.videoplayer;

import androidx.annotation.Nullable;

import com.privoza.delta.videoplayer.model.AdPod;

import java.util.List;

/**
 * Knows where the ad breaks of a stream are, and maps between stream time (ads included) and
 * content time (ads left out). Times are in milliseconds.
 */
public interface AdHandler {

    /**
     * The break playing at [streamTime], or null when content plays there.
     */
    @Nullable
    AdPod getAdBreakAtTime(long streamTime);

    /**
     * The content times at which breaks start, for marking them on a seek bar.
     */
    List<Long> getAdBreakPositions();

    /**
     * Where a seek to [streamTime] has to go so that an unwatched break on the way plays first:
     * the start of that break, or -1 when the seek can go where it was asked.
     * [isScrubbing] tells a seek bar drop from a skip button.
     */
    long checkIfSeekIntoAd(long streamTime, boolean isScrubbing);

    long getContentTime(long streamTime);

    long getStreamTime(long contentTime);

    long getContentDurationForEntireStream(long streamDuration);

    /**
     * Interactive (TrueX) ads after [streamTime] may play again.
     */
    void reEnableTrueXAdsAfterTime(long streamTime);
}
