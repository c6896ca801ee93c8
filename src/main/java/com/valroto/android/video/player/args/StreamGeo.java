package com.valroto.android.video.player.args;

/**
 * The geo extension of an ad.
 */
public interface StreamGeo {
    String getCountry();

    String getBandwidth();
}
