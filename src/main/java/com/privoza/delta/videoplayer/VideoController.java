package com.privoza.delta.videoplayer;

/**
 * A set of player controls: what the player tells it (state, progress, duration) and what it can
 * be asked to show or allow. Times are in milliseconds.
 */
public interface VideoController {

    /**
     * States are ExoPlayer's (1 idle, 2 buffering, 3 ready, 4 ended).
     */
    void onPlayerStateUpdated(boolean playWhenReady, int previousState, int state);

    void setProgress(long progress);

    void setBufferedProgress(long bufferedProgress);

    void setDuration(long duration);

    boolean isBeingTouched();

    boolean isDragging();

    void setControlsVisible(boolean visible, boolean animate);

    boolean getControlsVisible();

    void setControlsRewindNFastForwardVisible(boolean visible, boolean animate);

    void setSeekEnabled(boolean enabled);

    boolean isSeekEnabled();

    void setRewindEnabled(boolean enabled);

    boolean isRewindEnabled();

    void setFastForwardEnabled(boolean enabled);

    boolean isFastForwardEnabled();

    void setCaptionsEnabled(boolean captionsEnabled);

    void addEventListener(VideoControlsEventListener listener);

    void removeEventListener(VideoControlsEventListener listener);
}
