package com.privoza.delta.googlechannel

import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData

/**
 * Picks what the TV home screen shows from the home screen's panels: the home channel's programs,
 * and the items the user has begun for the watch next row.
 */
class GoogleChannelUtilities {

    /** The items of every collection that the home screen's channel can show, each once. */
    fun filterHomeItems(collectionItemsAdapter: CollectionItemsAdapter, panels: List<ScreenPanel>): List<CollectionItem> =
        allItems(collectionItemsAdapter, panels)
            .filter { isChannelType(it.getCollectionItemType()) && !it.id.isNullOrEmpty() }
            .distinctBy { it.id }

    /** The videos the user has begun and not finished, each once. */
    fun filterForInProgress(collectionItemsAdapter: CollectionItemsAdapter, panels: List<ScreenPanel>): List<CollectionItem> =
        allItems(collectionItemsAdapter, panels)
            .filterIsInstance<VideoCollectionItem>()
            .filter { item ->
                val bookmark = item.bookmarkInSecond ?: 0L
                val duration = item.durationInSeconds ?: 0.0
                !item.id.isNullOrEmpty() && bookmark > 0 && (duration <= 0.0 || bookmark < duration)
            }
            .distinctBy { it.id }

    private fun allItems(collectionItemsAdapter: CollectionItemsAdapter, panels: List<ScreenPanel>): List<CollectionItem> =
        collectionItemsAdapter.adapt(panels, TrackingData()).flatMap { it.items }

    private fun isChannelType(type: CollectionItemType) = when (type) {
        is CollectionItemType.Series, is CollectionItemType.Season, is CollectionItemType.Episode,
        is CollectionItemType.Special, is CollectionItemType.Movie -> true
        else -> false
    }
}
