package com.privoza.delta.videoplayer;

/**
 * What a viewer does with a set of player controls. Positions are stream times in milliseconds.
 */
public interface VideoControlsEventListener {

    void onPlayPausePressed();

    void onFullscreenPressed();

    void onCaptionsPressed();

    void onRewindPressed(long seekDestination);

    void onFastForwardPressed(long seekDestination);

    void onFFToLivePressed();

    void onRestartLivePressed();

    void onCastStreamPressed();

    void onDownArrowClicked();

    void onLearnMoreClicked(String clickThroughUrl);

    void onBeginDrag();

    void onEndDrag();

    /**
     * [fromUser] is true when the viewer dropped the seek bar's thumb.
     */
    void onSeekRequested(long position, boolean fromUser);

    /**
     * A seek was moved to the start of an ad; once that ad has played, playback resumes at
     * [position].
     */
    void setTimeToSeekAfterNextAdFinishes(long position);

    /**
     * [visible] tells whether the controls are being shown or hidden.
     */
    void onControlsAnimationBegin(boolean visible);

    void onControlsAnimationEnd(boolean visible);
}
