// Stand-in for the Yospace ad SDK (not served by any registry). No ad analytics server can be
// had here, so a session never initialises: it reports NO_ANALYTICS and plays the stream's own
// URL. What the player tells it is kept, and nothing is sent.
package com.yospace.android.hls.analytic;

import java.util.ArrayList;
import java.util.List;

public abstract class Session {

    public enum State {
        INITIALISED,
        NOT_INITIALISED,
        NO_ANALYTICS
    }

    public enum PlaybackMode {
        LIVE
    }

    public enum PlayerEvent {
        START,
        PAUSE,
        STALL,
        CONTINUE,
        STOP
    }

    public static class SessionProperties {
        private final String url;
        private String userAgent;
        private int debugFlags;

        public SessionProperties(String url) {
            this.url = url;
        }

        public SessionProperties userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public void addDebugFlags(int debugFlags) {
            this.debugFlags |= debugFlags;
        }

        public String getUrl() {
            return url;
        }
    }

    private final SessionProperties properties;
    private final State state;
    private final int resultCode;
    private final List<AnalyticEventListener> analyticListeners = new ArrayList<>();
    private PlayerPolicy playerPolicy;
    private PlayerEvent lastPlayerEvent;
    private long lastPlayhead;
    private boolean fullScreen;
    private boolean muted;
    private boolean shutdown;

    protected Session(SessionProperties properties, State state, int resultCode) {
        this.properties = properties;
        this.state = state;
        this.resultCode = resultCode;
    }

    public State getState() {
        return state;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getPlayerUrl() {
        return properties.getUrl();
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.add(listener);
    }

    public void setPlayerPolicy(PlayerPolicy playerPolicy) {
        this.playerPolicy = playerPolicy;
    }

    public void onPlayerEvent(PlayerEvent event, long playheadMillis) {
        if (!shutdown) {
            lastPlayerEvent = event;
            lastPlayhead = playheadMillis;
        }
    }

    public void onFullScreenModeChange(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void onVolumeChange(boolean muted) {
        this.muted = muted;
    }

    public void shutdown() {
        shutdown = true;
        analyticListeners.clear();
    }
}
