package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

/**
 * The versions of a resolved content SKU.
 */
public interface StreamVersions {
    @Nullable
    String getCms();
}
