package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * The onboarding favorites picker's selection, each map keyed by the item's id: what the profile
 * had favorited when the picker opened, what is favorited now, and what the user unfavorited.
 */
class FavoritesRepository(preSelectedFavorites: Map<String, FavoriteableItem> = emptyMap()) {
    val preSelectedFavorites: Map<String, FavoriteableItem> = LinkedHashMap(preSelectedFavorites)
    val favorites: MutableMap<String, FavoriteableItem> = LinkedHashMap(preSelectedFavorites)
    val unfavorites: MutableMap<String, FavoriteableItem> = LinkedHashMap()
}
