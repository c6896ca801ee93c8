package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The answer of the bookmark service to a saved position.
 */
public interface StreamBookMarkResponse {
    @Nullable
    Map<String, Object> getAdditionalFields();

    long getBookmark();

    String getId();

    int getPercentWatched();

    boolean getWatched();
}
