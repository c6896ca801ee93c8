package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

/**
 * The portrait variant of an autoplay video.
 */
public interface StreamPortrait {
    @Nullable
    String getUrl();
}
