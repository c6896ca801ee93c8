package com.valroto.android.video.player.args;

/**
 * The Nielsen client id and sub-brand of a network.
 */
public interface StreamNielsenNetwork {
    String getNetwork();

    String getNielsenClientId();

    String getNielsenSubBrand();
}
