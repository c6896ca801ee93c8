/*
 * Abstract base for favoritable content that holds reference, display and entitlement fields, and
 * maps referenceType to a FavoriteableItemType.
 */
package com.privoza.delta.modeladaptation.favorites.model

abstract class FavoriteableItem(
    open val referenceId: String,
    open val referenceType: String?,
    open val name: String?,
    open val id: String?,
    open val imageUrlString: String?,
    open val favoriteableEntitlements: List<FavoriteItem>?,
    open val network: String?,
    open val portraitBackgroundUrl: String?
) {
    /**
     * A null referenceType is read as empty text, which RefType.from matches to nothing, so the
     * result is Unknown.
     */
    fun getFavoriteableItemType(): FavoriteableItemType =
        FavoriteableItemType.getFavoriteableItemType(referenceType.orEmpty())
}
