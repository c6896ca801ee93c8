package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * An ad break of a stream. Its time offset and duration are in seconds; the start and end
 * positions are the same window in player milliseconds.
 */
public interface StreamBreak {
    String getBreakId();

    @Nullable
    List<StreamAd> getAds();

    /**
     * The ad of this break whose creative is the given asset id, or null.
     */
    @Nullable
    StreamAd getAd(@Nullable String assetId);

    double getDuration();

    double getHeight();

    double getWidth();

    double getTimeOffset();

    String getPosition();

    String getType();

    double getBreakEnd();

    long getStartPosition();

    long getEndPosition();
}
