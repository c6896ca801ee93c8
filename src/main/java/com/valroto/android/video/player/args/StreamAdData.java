package com.valroto.android.video.player.args;

import java.util.Map;

/**
 * The ad data of a live asset, as sent.
 */
public interface StreamAdData {
    Map<String, Object> getValues();
}
