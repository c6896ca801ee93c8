// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final List<View> friendlyObstructions = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) throw new IllegalArgumentException("configuration and context are required");
        return new AdSession(configuration, context);
    }

    public void registerAdView(View adView) {
        if (!finished) this.adView = adView;
    }

    public void addFriendlyObstruction(View view) {
        if (!finished && view != null && !friendlyObstructions.contains(view)) friendlyObstructions.add(view);
    }

    public void start() {
        if (!finished) started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
        friendlyObstructions.clear();
    }

    /** Records an event of the session; events before start or after finish are refused. */
    public void record(String event) {
        if (!started || finished) throw new IllegalStateException("AdSession is not started or already finished");
        events.add(event);
    }

    public boolean isStarted() { return started; }

    public boolean isFinished() { return finished; }

    public View getAdView() { return adView; }

    public List<View> getFriendlyObstructions() { return friendlyObstructions; }

    public List<String> getEvents() { return events; }

    public AdSessionConfiguration getConfiguration() { return configuration; }

    public AdSessionContext getContext() { return context; }
}
