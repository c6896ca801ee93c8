/*
 * Data-class form of FavoriteableItem that overrides all eight fields, so equality, hashing and
 * copy cover every one, with portraitBackgroundUrl defaulting to an empty string.
 */
package com.privoza.delta.modeladaptation.favorites.model

/**
 * Each value is also passed up to FavoriteableItem, so getFavoriteableItemType reads this
 * referenceType.
 */
data class FavoriteableCategoryItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val id: String?,
    override val imageUrlString: String?,
    override val favoriteableEntitlements: List<FavoriteItem>?,
    override val network: String?,
    override val portraitBackgroundUrl: String? = ""

) : FavoriteableItem(
    referenceId, referenceType,
    name, id,
    imageUrlString,
    favoriteableEntitlements,
    network,
    portraitBackgroundUrl
)
