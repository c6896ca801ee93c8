/*
 * Holds one ad break as Gson reads it from JSON: its id, position, type, size, time offset and
 * duration, the IndividualAd list, and one IndividualAdEvent. There are getters only, so values
 * come from deserialization.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Interstitial ad break data object
 */

public class AdBreak {
    @SerializedName("position")
     String position;

    @SerializedName("breakId")
     String breakId;

    /**
     * Null when the JSON has no "ads" key; getAds returns this same list, not a copy.
     */
    @SerializedName("ads")
     List<IndividualAd> ads;

    /**
     * The numbers are primitive doubles, so a missing width, height, time offset or duration reads
     * as 0.0, not null.
     */
    @SerializedName("width")
     double width;

    @SerializedName("height")
     double height;

    @SerializedName("timeOffset")
     double timeOffset;

    @SerializedName("type")
     String type;

    @SerializedName("duration")
     double duration;

    @SerializedName("events")
     IndividualAdEvent events;


    public double getDuration() {
        return duration;
    }

    public List<IndividualAd> getAds() {
        return ads;
    }

    public String getBreakId() {
        return breakId;
    }

    public double getWidth() {
        return width;
    }

    public double getTimeOffset() {
        return timeOffset;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public IndividualAdEvent getEvents() {
        return events;
    }

    public double getHeight() {
        return height;
    }

}
