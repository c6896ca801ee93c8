package com.valroto.android.video.player.args;

/**
 * A thumbnail set of a live asset.
 */
public interface StreamThumb {
    Integer getWidth();

    String getPrefix();

    Integer getBw();

    Integer getBh();

    Integer getHeight();
}
