package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo

/**
 * One page of followable items and where the next page is.
 */
data class PagedFavoritesResult(
    val favoritesList: List<FavoriteableItem>,
    val pageInfo: PaginationPageInfo?
) {
    /** The paging source reads the page's items under this name. */
    val favoriteableItemList: List<FavoriteableItem>
        get() = favoritesList
}
