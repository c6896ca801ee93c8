/*
 * Gson model with a single enabled flag. empty() returns an instance with the flag false, the same
 * value a missing JSON field would leave.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class Sso {

    @SerializedName("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    static Sso empty() {
        Sso sso = new Sso();
        sso.enabled = false;
        return sso;
    }
}
