// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox.adsession.video;

import com.iab.omid.library.fox.adsession.AdSession;

public final class VideoEvents {
    private final AdSession adSession;

    private VideoEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static VideoEvents createVideoEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        if (adSession.isStarted()) throw new IllegalStateException("AdSession is started");
        return new VideoEvents(adSession);
    }

    public void loaded(VastProperties vastProperties) { record("loaded " + vastProperties.getPosition()); }

    public void start(float duration, float volume) { record("start " + duration + " " + volume); }

    public void firstQuartile() { record("firstQuartile"); }

    public void midpoint() { record("midpoint"); }

    public void thirdQuartile() { record("thirdQuartile"); }

    public void complete() { record("complete"); }

    public void pause() { record("pause"); }

    public void resume() { record("resume"); }

    public void bufferStart() { record("bufferStart"); }

    public void bufferFinish() { record("bufferFinish"); }

    public void volumeChange(float volume) { record("volumeChange " + volume); }

    public void playerStateChange(PlayerState state) { record("playerStateChange " + state); }

    /**
     * Unlike the SDK, which passes each event on to the session's measurement scripts, this stub
     * only appends a line of text to the session's event list.
     */
    private void record(String event) {
        adSession.record(event);
    }
}
