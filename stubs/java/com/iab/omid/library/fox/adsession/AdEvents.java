// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox.adsession;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.record("impression");
    }
}
