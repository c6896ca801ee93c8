// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), which no registry serves. The app only
// asks it for the page where the user opts out of Nielsen measurement.
package com.nielsen.app.sdk;

public class AppSdk {
    private final String optOutUrl;

    public AppSdk(String optOutUrl) {
        this.optOutUrl = optOutUrl;
    }

    public String userOptOutURLString() {
        return optOutUrl;
    }
}
