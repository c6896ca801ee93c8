/*
 * Bundles tracking input: a StreamContext, optional StreamProperties, a user id and a JSON form.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

public interface StreamTrackingData {
    StreamContext getContext();

    @Nullable
    StreamProperties getProperties();

    String getUserId();

    String toJson();
}
