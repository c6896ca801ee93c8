package com.valroto.android.video.player.loaders;

import androidx.annotation.NonNull;

/**
 * Defines a contract for sending a Nielsen digital ad ratings tag.
 */
public interface NielsenDarLoader {
    /**
     * Sends the tag of the given page code, with a random number against caching.
     */
    void loadNielsenDarTag(@NonNull String pageCode, long randomNumber);
}
