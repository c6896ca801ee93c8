/*
 * Describes the playback session: brand, region, station, MVPD and auth state, content, platform
 * and CDN details, ad and measurement ids, and video limits. It is read-only apart from three
 * setters: page collection title, continuous play and audio-only. Boolean and numeric getters are
 * primitive, except the nullable video caps.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.Map;

public interface StreamProperties {
    @Nullable
    String getPageCollectionTitle();

    void setPageCollectionTitle(@Nullable String pageCollectionTitle);

    @Nullable
    String getBrand();

    @Nullable
    String getUID();

    @Nullable
    String getRegion();

    @Nullable
    String getLocalStation();

    @Nullable
    String getMvpd();

    boolean getIsMvpdAuthenticated();

    boolean getIsProfileAuthenticated();

    boolean getAuthRequired();

    @Nullable
    String getViewerId();

    boolean getIsContinuous();

    void setIsContinuous(boolean value);

    @Nullable
    String getContentId();

    @Nullable
    String getContentType();

    @Nullable
    String getDRM();

    @Nullable
    String getPlatform();

    boolean getAudioOnly();

    void setAudioOnly(boolean value);

    @Nullable
    String getCDN();

    @Nullable
    String getMuxViewerUserId();

    @Nullable
    String getAppName();

    /**
     * A primitive int, so there is no null state; it counts seconds.
     */
    int getAdGracePeriodSecs();

    @Nullable
    String getAssetName();

    @Nullable
    String getShow();

    @Nullable
    String getFreewheelId();

    @Nullable
    String getFreewheelSiteSection();

    @Nullable
    String getNetwork();

    @Nullable
    String getNielsenClientId();

    @Nullable
    String getNielsenSubBrand();

    @Nullable
    String getAffWin();

    boolean getIsOffline();

    boolean getIsLive();

    /**
     * Returned as a primitive long, so a missing expiration cannot be told apart from 0.
     */
    long getPreviewPassExpirationTime();

    @Nullable
    String getMuxPlayerName();

    @Nullable
    String getMuxExperimentName();

    @Nullable
    String getMuxSubPropertyId();

    @Nullable
    String getMuxVideoTitle();

    @Nullable
    String getMuxVideoSeries();

    @Nullable
    String getMuxVideoStreamType();

    @Nullable
    String getMuxVideoCdn();

    /**
     * The bitrate, resolution and framerate caps are nullable, unlike the primitive getters above.
     */
    @Nullable
    Long getMaxVideoBitrate();

    @Nullable
    String getMaxVideoResolution();

    @Nullable
    Integer getMaxVideoFramerate();

    @Nullable
    String getHdrSupport();

    @Nullable
    String getMediaSourceDaiConfiguration();

    @Nullable
    Map<String, Object> getAdditionalFields();
}
