package com.valroto.android.video.player.api.models;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.epg.delta.Ads;

/**
 * The answer to an upLynk session ping: when to ping next, where the current ad break ends, the
 * ads of the break and an error message, if any.
 */
public class PingResponse {
    public double nextTime;

    @Nullable
    public Double currentBreakEnd;

    @Nullable
    public Ads ads;

    @Nullable
    public String error;
}
