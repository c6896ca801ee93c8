/*
 * Gson model that maps a lookup key to an override network name and, separately, to an override
 * image key, each with its own default value. Both lookups return null when their map is absent or
 * has no entry for the key. The defaults are exposed through their own getters and are not applied
 * by the lookups themselves.
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NetworkOverride {
    @SerializedName("@note")
    private String refNote;
    private Map<String, String> networkOverride;
    @SerializedName("default")
    private String defaultNetwork;
    private Map<String, String> networkOverrideImageKey;
    private String defaultImageKey;

    public String getRefNote() {
        return refNote;
    }

    /**
     * Null-safe lookup: a missing map and a missing key both yield null. For example, with the map
     * {x=y}, key "x" gives "y" and key "z" gives null.
     */
    public String getNetworkOverride(String key) {
        String override = null;
        if (networkOverride != null) {
            override = networkOverride.get(key);
        }
        return override;
    }

    public String getDefaultNetwork() {
        return defaultNetwork;
    }

    /**
     * Same rule as getNetworkOverride, applied to the separate image-key map.
     */
    public String getNetworkImageOverride(String key) {
        String override = null;
        if (networkOverrideImageKey != null) {
            override = networkOverrideImageKey.get(key);
        }
        return override;
    }

    public String getDefaultImageKey() {
        return defaultImageKey;
    }

    @Override
    public String toString() {
        return "NetworkOverride{" +
                "refNote='" + refNote + '\'' +
                ", networkOverride=" + networkOverride +
                ", defaultNetwork='" + defaultNetwork + '\'' +
                ", networkOverrideImageKey=" + networkOverrideImageKey +
                ", defaultImageKey='" + defaultImageKey + '\'' +
                '}';
    }
}
