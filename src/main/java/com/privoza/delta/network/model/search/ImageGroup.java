/*
 * Maps one image's FHD, HD, SD, raw and alt-text strings from JSON; only raw and altText have
 * getters.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.SerializedName;

public class ImageGroup {
    @SerializedName("FHD")
    String fHD;
    @SerializedName("HD")
    String hD;
    @SerializedName("SD")
    String sD;
    @SerializedName("altText")
    String altText;

    @SerializedName("raw")
    String raw;

    public String getRaw() {
        return raw;
    }

    public String getAltText () {
        return altText;
    }
}
