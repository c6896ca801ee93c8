package com.valroto.android.video.player.listener.segment;

/**
 * The player's current readings (bit rate, frame rate, resolution, speed, seek and content
 * positions, full screen and audio-only state) that the Segment video properties report.
 */
public interface FoxPlayerMetrics {

    boolean getAudioOnlyEnabled();

    int getBitRate();

    int getFrameRate();

    boolean isFullScreen();

    float getPlaybackSpeedRate();

    String getResolution();

    int getSeekPosition();

    int getPosition();
}
