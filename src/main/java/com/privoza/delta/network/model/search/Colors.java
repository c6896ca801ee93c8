/*
 * Holds a colour scheme as five strings that Gson maps from the JSON keys secondary, scheme,
 * accent, primary and secondaryText, each with a plain getter and setter. Every field carries
 * @Expose, so a Gson instance set to require that annotation still reads and writes all five.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Colors {

    @Expose
    @SerializedName("secondary")
    private String secondary;
    @Expose
    @SerializedName("scheme")
    private String scheme;
    @Expose
    @SerializedName("accent")
    private String accent;
    @Expose
    @SerializedName("primary")
    private String primary;

    /**
     * Like the other four, this stays null when the JSON omits its key.
     */
    @Expose
    @SerializedName("secondaryText")
    private String secondaryText;

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}
