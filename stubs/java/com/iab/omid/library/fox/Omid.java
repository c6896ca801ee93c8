// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox;

import android.content.Context;

public final class Omid {
    /** The OM API version this stand-in speaks; a player asking for another is incompatible. */
    private static final String API_VERSION_PREFIX = "1.";
    private static boolean active;

    private Omid() {}

    public static boolean isCompatibleWithOmidApiVersion(String version) {
        return version != null && version.startsWith(API_VERSION_PREFIX);
    }

    public static synchronized boolean activateWithOmidApiVersion(String version, Context context) {
        if (!isCompatibleWithOmidApiVersion(version)) return false;
        active = true;
        return true;
    }

    public static synchronized boolean isActive() {
        return active;
    }
}
