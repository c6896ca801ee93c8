/*
 * Gives a read-only view of an ad's parameter strings, each returned as a plain String; no getter
 * is annotated nullable.
 */
package com.valroto.android.video.player.args;

/**
 * The FreeWheel parameters of an ad.
 */
public interface StreamFwParameters {
    String getFwCreativeName();

    String getFwCampaignName();

    String getFwAssetThumbnailUrl();

    String getFwAdvertiserName();

    String getHuluIndustry();

    String getHuluCcr();

    String getMoatCallback();

    String getFwAdUnitName();

    String getFwAdTitle();

    String getMoat();

    String getFwAdPositionInPod();
}
