/*
 * Holds nine string parameters whose fields carry the same names as their JSON keys, filled in by
 * Gson through the SerializedName annotations. Nothing here validates or converts them. Each
 * getter returns its field unchanged, and a key missing from the JSON leaves null.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.annotations.SerializedName;

public class FWParameters {
    @SerializedName("_fw_ad_unit_name")
    String _fw_ad_unit_name;

    @SerializedName("_fw_ad_title")
    String _fw_ad_title;

    @SerializedName("_fw_advertiser_name")
    String _fw_advertiser_name;

    @SerializedName("_fw_creative_name")
    String _fw_creative_name;

    @SerializedName("_fw_campaign_name")
    String _fw_campaign_name;

    @SerializedName("_fw_asset_thumbnail_url")
    String _fw_asset_thumbnail_url;

    @SerializedName("hulu_industry")
    String hulu_industry;

    @SerializedName("moat")
    String moat;

    /**
     * Stored as text; Gson reads a JSON number for this key as its string form, so 2 becomes "2".
     */
    @SerializedName("_fw_ad_position_in_pod")
    String _fw_ad_position_in_pod;

    public String get_fw_creative_name() {
        return _fw_creative_name;
    }

    public String get_fw_campaign_name() {
        return _fw_campaign_name;
    }

    public String get_fw_asset_thumbnail_url() {
        return _fw_asset_thumbnail_url;
    }

    public String getHulu_industry() {
        return hulu_industry;
    }

    public String get_fw_ad_unit_name() {
        return _fw_ad_unit_name;
    }

    public String get_fw_ad_title() {
        return _fw_ad_title;
    }

    public String getMoat() {
        return moat;
    }

    public String get_fw_ad_position_in_pod() {
        return _fw_ad_position_in_pod;
    }

    public String get_fw_advertiser_name() {
        return _fw_advertiser_name;
    }

}
