package com.privoza.delta.home.datacollection

import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel

/**
 * Collects which collection items a personalised screen shows, and reports them when the user
 * leaves that screen.
 */
interface PersonalisedCollectionScreenDataCollector {
    /** The id of the one screen whose collections are collected. */
    val requiredScreenId: String

    /** Records the collections now visible, keyed by collection, replacing the ones recorded before. */
    fun recordVisibleCollections(visibleCollectionItemViewModelsBySectionName: Map<String, List<CollectionItemViewModel>>)

    /** Schedules the report of the recorded items when [screenId] is the required screen. */
    fun sendHomeCollectionData(screenId: String)
}
