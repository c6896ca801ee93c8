/*
 * Plain data holder for a pre-play reply: playback and interstitial URLs, a prefix, a session id,
 * error text, DRM data, optional ads and a redirect URL.
 */
package com.valroto.android.video.player.api.models;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.epg.delta.Ads;

public class PrePlayResponse {
    public String prefix;

    public DRM drm;

    public String sid;
    public String error;
    public String playURL;
    public String interstitialURL;

    @Nullable
    public Ads ads;

    public String redirectUrl;

    public PrePlayResponse() {

    }

    /**
     * Leaves drm and redirectUrl unset, so both stay null.
     */
    public PrePlayResponse(String prefix, @Nullable Ads ads, String playURL, String interstitialURL, String sid, String error) {
        this.prefix = prefix;
        this.ads = ads;
        this.playURL = playURL;
        this.interstitialURL = interstitialURL;
        this.sid = sid;
        this.error = error;
    }
}
