/*
 * Gson model for one perk entry: an image reference and a string key read from JSON "stringsKey",
 * exposed through getters even though both fields are public.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Perks {
    @SerializedName("image")
    public String image;
    @SerializedName("stringsKey")
    public String externalStringKey;


    public String getImage() {
        return image;
    }

    public String getExternalStringKey() {
        return externalStringKey;
    }
}
