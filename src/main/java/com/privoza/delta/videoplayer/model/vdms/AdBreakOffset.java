/*
 * Pairs an index with a time offset, both filled by Gson and left at 0 when their JSON keys are
 * missing.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.annotations.SerializedName;

public class AdBreakOffset {
    @SerializedName("index") int index;

    @SerializedName("timeOffset") double timeOffset;

    public int getIndex() {
        return index;
    }

    public double getTimeOffset() {
        return timeOffset;
    }
}
