package com.valroto.android.video.player.args;

/**
 * A verification tracking URL and the event that fires it.
 */
public interface StreamTrackingEvent {
    String getTracking();

    String getEvent();
}
