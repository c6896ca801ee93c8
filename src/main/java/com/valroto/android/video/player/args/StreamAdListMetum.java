package com.valroto.android.video.player.args;

/**
 * Timing of one ad listed in a live asset's metadata.
 */
public interface StreamAdListMetum {
    Integer getScteAdDuration();

    String getAdStartTimeUtc();

    Integer getActualAdDuration();
}
