package com.privoza.delta.home.foundation.view.fragment

import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection

/**
 * Watches the user's series favourites for a home tab: the shown favourites are noted once, and
 * a later change makes the tab reload its watch list collections.
 */
interface SeriesFavoriteRefresh {
    fun setRefreshListener(refreshCallback: SeriesFavoriteRefreshCallback)

    /** Notes the favourites shown with [items], the first time they hold a watch list. */
    fun initializeShownFavorites(items: List<HomeScreenCollection>?)
}

/** The home tab whose watch list collections a favourites change reloads. */
interface SeriesFavoriteRefreshCallback {
    fun getCollectionItems(): List<HomeScreenCollection>?

    /** Reloads the collections with these ids. */
    fun refreshCollectionItems(collectionsToRefresh: List<String>)
}
