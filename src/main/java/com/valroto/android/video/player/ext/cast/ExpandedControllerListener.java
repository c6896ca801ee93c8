package com.valroto.android.video.player.ext.cast;

import android.widget.ImageView;

import com.google.android.exoplayer2.ui.TimeBar;

public interface ExpandedControllerListener
{
    /**
     * Executes when the session with the remote device is connected.
     */
    void sessionConnected();

    /**
     * Used to capture scrub events on the timebar.
     */
    interface TimebarListener
    {
        /**
         * These match ExoPlayer's TimeBar.OnScrubListener callbacks, where position is in
         * milliseconds.
         */
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        /**
         * canceled is true when the scrub ended without being committed.
         */
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    /**
     * Used to capture click events from the Closed Captions button.
     */
    interface ClosedCaptionsListener {
        void onClosedCaptionsClicked(boolean active, ImageView previousClosedCaptionsButton);
    }
}
