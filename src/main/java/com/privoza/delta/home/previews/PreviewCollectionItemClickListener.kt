package com.privoza.delta.home.previews

/** Opens the previews screen for a tapped preview collection item. */
interface PreviewCollectionItemClickListener {
    fun onPreviewCollectionItemClicked(previewsConfiguration: PreviewsConfiguration)
}
