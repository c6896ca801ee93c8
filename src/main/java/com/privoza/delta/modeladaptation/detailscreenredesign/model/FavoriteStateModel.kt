/*
 * Groups a favoriteable item with its favorite flag, deep-link favorite flag and personality flag.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

data class FavoriteStateModel(
    val isFavorite: Boolean,
    val isFavoriteFromDeepLink: Boolean,
    val favoriteableItem: FavoriteableItem,
    val isPersonality: Boolean
)
