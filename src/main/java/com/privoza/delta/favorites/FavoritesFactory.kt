/*
 * Builds FavoritesViewModel factories from a profile manager and the user's favorites. The
 * item-based path converts each FavoritableItem to a FavoriteItemDto and then takes the same route
 * as the DTO path.
 */
package com.privoza.delta.favorites

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.FavoritableItem
import com.privoza.delta.profile.inject.FavoriteItemDto

class FavoritesFactory {

    fun produceFavoritesViewModel(
        favoritesManager: ProfileManager,
        userFavorites: List<FavoriteItemDto>,
        itemsFavorites: List<FavoriteItemDto>? = null,
        schedulerProvider: SchedulerProvider,
    ): FavoritesViewModel.Factory {
        // Null or empty item lists use the factory's default favorited state and items.
        return if (itemsFavorites.isNullOrEmpty()) {
            FavoritesViewModel.Factory(favoritesManager, schedulerProvider = schedulerProvider)
        } else {
            // Relies on FavoriteItemDto equality. Example: user [A, B] and items [B, C] give true
            // because B matches.
            val isFavorited = userFavorites.any { itemsFavorites.contains(it) }
            FavoritesViewModel.Factory(favoritesManager, isFavorited, itemsFavorites, schedulerProvider)
        }
    }

    fun produceFavoritesViewModelFromFavoritableItem(
        favoritesManager: ProfileManager,
        userFavorites: List<FavoriteItemDto>,
        favoritableItem: List<FavoritableItem>? = null,
        schedulerProvider: SchedulerProvider,
    ): FavoritesViewModel.Factory {
        val favoriteItems: MutableList<FavoriteItemDto> = mutableListOf()
        favoritableItem?.let { list ->
            list.forEach {
                // Items whose conversion returns null are dropped. If all are dropped, the list is
                // empty and the default branch at 117 is taken.
                it.toFavoriteItem()?.let { item ->
                    favoriteItems.add(item)
                }
            }
        }

        return produceFavoritesViewModel(favoritesManager, userFavorites, favoriteItems, schedulerProvider)
    }
}
