package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

/**
 * An item of a stream that a viewer can add to favourites.
 */
public interface StreamFavoritableItem {
    @Nullable
    String getId();

    @Nullable
    String getType();
}
