package com.privoza.delta.detailscreenredesign.model

/**
 * What the caller of a detail screen says about it: the collection it was opened from, the show's
 * series type, the screen's URL and whether it lists upcoming programmes.
 */
data class DetailScreenMetadata(
    val collectionTitle: String,
    val collectionType: String,
    val seriesType: String,
    val url: String,
    val isUpcomingCollection: Boolean
)
