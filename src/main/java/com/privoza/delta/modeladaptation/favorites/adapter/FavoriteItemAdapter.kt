/*
 * Converts favorites between network shapes and the model FavoriteItem, in both directions,
 * copying only id and type. Methods that take nullable input return null for null input rather
 * than an empty collection. The set variants drop entries that FavoriteItem's equality treats as
 * duplicates.
 */
package com.privoza.delta.modeladaptation.favorites.adapter

import com.privoza.delta.network.model.shared.item.FavoritableItem
import javax.inject.Inject

/**
 * The alias keeps the DTO apart from the model FavoriteItem, which this file always names in full.
 */
private typealias NetworkFavoriteItem = com.privoza.delta.profile.inject.FavoriteItemDto

class FavoriteItemAdapter @Inject constructor() {

    fun adaptFavoritableItems(networkFavoriteableItems: Collection<FavoritableItem>?): List<com.privoza.delta.modeladaptation.favorites.model.FavoriteItem>? = networkFavoriteableItems?.map {
        com.privoza.delta.modeladaptation.favorites.model.FavoriteItem(it.id, it.type)
    }

    fun adaptFavoriteItems(networkFavoriteItems: Collection<NetworkFavoriteItem>?): List<com.privoza.delta.modeladaptation.favorites.model.FavoriteItem>? = networkFavoriteItems?.map {
        com.privoza.delta.modeladaptation.favorites.model.FavoriteItem(it.id, it.type)
    }

    /**
     * Builds the list first and then collapses it to a set; null input stays null.
     */
    fun adaptFavoriteItemsToSet(networkFavoriteItems: Collection<NetworkFavoriteItem>?): Set<com.privoza.delta.modeladaptation.favorites.model.FavoriteItem>? = adaptFavoriteItems(networkFavoriteItems)?.toSet()

    fun adaptFavoriteItemsToNetworkFavoriteItems(favoriteItems: Set<com.privoza.delta.modeladaptation.favorites.model.FavoriteItem>?): Set<NetworkFavoriteItem>? = favoriteItems?.map {
        NetworkFavoriteItem(it.id, it.type)
    }?.toSet()

    /**
     * This non-null overload keeps order and duplicates, and an empty list gives an empty list.
     */
    fun adaptFavoriteItems(favoriteItems: List<com.privoza.delta.modeladaptation.favorites.model.FavoriteItem>) = favoriteItems.map { NetworkFavoriteItem(it.id, it.type) }
}
