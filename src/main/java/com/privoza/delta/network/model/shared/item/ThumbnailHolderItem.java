package com.privoza.delta.network.model.shared.item;

import androidx.annotation.Nullable;

/**
 * An item that shows a thumbnail in grids and lists: the raw URL of its image, null when it has
 * none. Kotlin readers see it as the property rawThumbnail.
 */
public interface ThumbnailHolderItem {

    @Nullable
    String getRawThumbnail();
}
