package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

/**
 * The default variant of an autoplay video.
 */
public interface StreamDefault {
    @Nullable
    String getUrl();
}
