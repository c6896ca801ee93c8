package com.valroto.android.video.player.args;

import java.util.List;

/**
 * Ad serving data of a DART extension.
 */
public interface StreamAdServingDatum {
    List<StreamDeliveryDatum> getDeliveryData();
}
