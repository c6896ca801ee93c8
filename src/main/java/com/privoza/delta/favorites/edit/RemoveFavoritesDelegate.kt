package com.privoza.delta.favorites.edit

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * What a row's remove button calls to take its item off the user's favorites.
 */
interface RemoveFavoritesDelegate {
    fun removeFavoriteItem(item: FavoriteableItem)
}
