/*
 * Gson model of timing and appearance settings for a rating display. It holds display times read
 * from "displayInSeconds_start" and "displayInSeconds_mid", fade-in and fade-out durations, an
 * image from "image", and a float aspectRatioSDMax. Numeric fields absent from the JSON stay at
 * zero.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class PlayerDynamicRating {

    @SerializedName("displayInSeconds_start")
    private int displayRatingInSecondsStart;
    @SerializedName("displayInSeconds_mid")
    private int displayRatingInSecondsMid;
    private int fadeInSeconds;
    private int fadeOutSeconds;
    @SerializedName("image")
    private String ratingImage;
    private float aspectRatioSDMax;

    public int getDisplayRatingInSecondsStart() {
        return displayRatingInSecondsStart;
    }

    public int getDisplayRatingInSecondsMid() {
        return displayRatingInSecondsMid;
    }

    public int getFadeInSeconds() {
        return fadeInSeconds;
    }

    public int getFadeOutSeconds() {
        return fadeOutSeconds;
    }

    public float getAspectRatioSDMax() {
        return aspectRatioSDMax;
    }

    public String getRatingImage() {
        return ratingImage;
    }

}
