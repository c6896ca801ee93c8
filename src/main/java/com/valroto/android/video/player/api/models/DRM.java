package com.valroto.android.video.player.api.models;

/**
 * The DRM block of a PrePlay response: the Widevine license server of the stream, if it has one.
 */
public class DRM {
    public String widevineLicenseURL;
}
