package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * One tile of the redesigned favourites picker: the item and whether it is picked. The picker
 * flips [isFavorited] when a tap's animation ends and the view model refreshes it from the profile.
 */
class FavoriteableRecyclerViewItem(
    val favoriteableItem: FavoriteableItem,
    var isFavorited: Boolean
) {
    val id: String?
        get() = favoriteableItem.id

    val title: String
        get() = favoriteableItem.name.orEmpty()

    /** The tiles are portrait: the portrait art when the item has one, else its image. */
    val backgroundImageUrl: String
        get() = favoriteableItem.portraitBackgroundUrl?.takeIf { it.isNotBlank() }
            ?: favoriteableItem.imageUrlString.orEmpty()
}
