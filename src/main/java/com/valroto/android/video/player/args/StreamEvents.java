package com.valroto.android.video.player.args;

import java.util.List;

/**
 * The tracking and click-through URLs of an ad, by event.
 */
public interface StreamEvents {
    List<String> getFirstquartiles();

    List<String> getClicktrackings();

    List<String> getGeneric();

    List<String> getMidpoints();

    List<String> getThirdquartiles();

    List<String> getImpressions();

    List<String> getCompletes();

    List<String> getClickthroughs();
}
