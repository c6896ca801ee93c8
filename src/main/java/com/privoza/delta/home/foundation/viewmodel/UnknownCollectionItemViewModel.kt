/*
 * Fallback collection item view model for an UnknownCollectionItem: it offers no playback data,
 * and takes its image and its description from the videoList entries.
 */
package com.privoza.delta.home.foundation.viewmodel

import android.net.Uri

import com.privoza.delta.modeladaptation.home.model.UnknownCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class UnknownCollectionItemViewModel(
    override val item: UnknownCollectionItem,
    override val imageTargetWidthPx: Int
) : CollectionItemViewModel(item, imageTargetWidthPx) {

    override val playbackTypeWithData: PlaybackTypeWithData
        get() = PlaybackTypeWithData.Empty

    /**
     * Uses the item title when there is no videoList alt text; the result is null only when both
     * are null.
     */
    override val imageContentDescription: String?
        get() = item.itemAltTexts?.videoList ?: item.title

    override val imageUri: Uri?
        get() = getImageUriFromUrl(item.itemImages?.videoList)
}
