package com.privoza.delta.analytics.model

/**
 * A preview opened from a home collection: where the collection and item sit on the page, and the
 * recommendation that placed them.
 */
data class PreviewOpenMetricsData(
    val pageActionType: PageActionType,
    val collectionId: String?,
    val collectionItemTitle: String?,
    val recommendationType: String?,
    val collectionType: String?,
    val collectionItemPageType: String?,
    val previewBubbleId: String?,
    val numPreviewItemsAvailable: Int,
    val collectionPosition: Int,
    val collectionItemPosition: Int,
    val itemId: String?,
    val numCollectionsInPage: Int,
    val pageRecsSourceId: String?,
    val pageRecsConfigurationId: String?,
    val pageRecsResultSetId: String?,
    val pageRecsCollection: Boolean?
)
