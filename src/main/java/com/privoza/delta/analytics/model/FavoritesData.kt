package com.privoza.delta.analytics.model

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * The favorites an add or remove event is about, and what kind they are.
 */
data class FavoritesData(
    val type: Type,
    val favoriteableItems: List<FavoriteableItem>,
    val supportsDownloads: Boolean
) {
    constructor(type: Type, favoriteableItem: FavoriteableItem, supportsDownloads: Boolean) :
        this(type, listOf(favoriteableItem), supportsDownloads)

    enum class Type(val typeName: String) {
        SERIES("series"),
        PERSONALITY("personality")
    }
}
