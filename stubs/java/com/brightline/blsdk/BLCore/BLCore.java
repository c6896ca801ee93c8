// Stand-in for the BrightLine interactive ad SDK (not served by any registry). No BrightLine
// service can be had here: initialising fails, an ad asked for is unavailable, and nothing is
// shown or sent. The listener hears each outcome as the SDK would report it.
package com.brightline.blsdk.BLCore;

import android.app.Activity;
import android.content.Context;

public class BLCore {
    private static final BLCore INSTANCE = new BLCore();

    private BLCoreEventListener listener;

    public static BLCore sharedManager() {
        return INSTANCE;
    }

    public void initFramework(String configUrl, String analyticsUrl, BLCoreEventListener listener, Context context) {
        this.listener = listener;
        listener.BLInitializeFailed(configUrl, "The BrightLine service is not available");
    }

    public void showAdWithDefinition(Activity activity, String adDefinition) {
        if (listener != null) {
            listener.BLAdRequested();
            listener.BLAdUnavailable();
        }
    }

    public void hideAd() {
        // No ad is ever shown, so there is none to hide.
    }
}
