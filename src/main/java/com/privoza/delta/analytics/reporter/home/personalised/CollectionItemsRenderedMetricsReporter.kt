package com.privoza.delta.analytics.reporter.home.personalised

/**
 * Reports the collection items a home screen rendered: [collectionsFlat] lists them as
 * "collectionId:itemId" entries separated by commas.
 */
interface CollectionItemsRenderedMetricsReporter {
    fun onTrackCollectionItems(collectionsFlat: String, metadata: HomeMetadata)
}
