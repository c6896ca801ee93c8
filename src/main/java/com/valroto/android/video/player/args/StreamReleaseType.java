package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

/**
 * One release of a stream: its ad type, aspect ratio and language.
 */
public interface StreamReleaseType {
    @Nullable
    String getAdType();

    @Nullable
    String getAspectRatio();

    @Nullable
    String getLanguage();

    @Nullable
    String getReleaseType();
}
