package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The ad breaks of a stream.
 */
public interface StreamAds {
    @Nullable
    List<StreamBreak> getBreaks();

    /**
     * The number of breaks; 0 without a break list.
     */
    int getBreakSize();

    /**
     * The number of ads over all breaks.
     */
    int getAdSize();

    String toJson();
}
