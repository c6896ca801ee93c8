package com.privoza.delta.browsewhilewatching.ui.app.browse

import android.view.View
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata

/**
 * Told when a browse row's thumbnail is tapped, with the row's place in its collection.
 */
interface BrowseVideoItemClickListener {
    fun onThumbnailClicked(view: View, collectionItemMetadata: CollectionItemMetadata, item: BrowseVideoItem)
}
