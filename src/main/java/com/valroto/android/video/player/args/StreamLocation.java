package com.valroto.android.video.player.args;

/**
 * The viewer location of a stream's tracking context.
 */
public interface StreamLocation {
    String getDma();
}
