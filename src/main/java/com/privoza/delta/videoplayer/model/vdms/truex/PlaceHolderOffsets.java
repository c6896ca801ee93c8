/*
 * Pairs a breaks index and an ads index with start and end times, filled by Gson from the
 * placeholderOffsets list of an AdGroup.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.annotations.SerializedName;

public class PlaceHolderOffsets {
    @SerializedName("adsIndex") private int adsIndex;

    /**
     * Read from the JSON key "starTime", so a key named "startTime" is ignored and the value stays
     * 0.0.
     */
    @SerializedName("starTime") private double startTime;

    @SerializedName("breaksIndex") private int breaksIndex;

    @SerializedName("endTime") private double endTime;


    public int getAdsIndex() {
        return adsIndex;
    }

    public double getStartTime() {
        return startTime;
    }

    public int getBreaksIndex() {
        return breaksIndex;
    }

    public double getEndTime() {
        return endTime;
    }


}
