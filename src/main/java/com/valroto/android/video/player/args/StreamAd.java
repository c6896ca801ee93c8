package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One ad of a {@link StreamBreak}. Its duration is in seconds. The positions are player positions
 * in milliseconds, set by the player once it knows where the ad plays.
 */
public interface StreamAd {
    String getMimeType();

    String getApiFramework();

    @Nullable
    StreamFwParameters getFwParameters();

    String getCreativeId();

    List<StreamCompanion> getCompanions();

    String getCreative();

    List<StreamExtension> getExtensions();

    Double getDuration();

    String getAdId();

    @Nullable
    StreamEvents getEvents();

    boolean getIsSkippable();

    long getStartPosition();

    void setStartPosition(long startPosition);

    long getFirstQuartilePosition();

    void setFirstQuartilePosition(long firstQuartilePosition);

    long getMidPointPosition();

    void setMidPointPosition(long midPointPosition);

    long getThirdQuartilePosition();

    void setThirdQuartilePosition(long thirdQuartilePosition);

    long getEndPosition();

    void setEndPosition(long endPosition);
}
