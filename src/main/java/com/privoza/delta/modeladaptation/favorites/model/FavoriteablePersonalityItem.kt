/*
 * Favoritable personality that supplies only its reference and name fields; image, network and
 * portrait URL are empty, and entitlements are an empty list.
 */
package com.privoza.delta.modeladaptation.favorites.model

/**
 * Data-class equality and hashing cover only these four fields.
 */
data class FavoriteablePersonalityItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val id: String?
) : FavoriteableItem(
    referenceId, referenceType,
    name, id,
    "",
    emptyList(),
    "",
    ""
)
