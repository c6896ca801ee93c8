package com.valroto.android.video.player.args;

/**
 * Delivery data of an ad serving entry.
 */
public interface StreamDeliveryDatum {
    String getGeoData();
}
