package com.valroto.android.video.player.args;

import java.util.List;

/**
 * The DART extension of an ad.
 */
public interface StreamDart {
    List<StreamAdServingDatum> getAdServingData();
}
