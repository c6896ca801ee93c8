/*
 * Describes a favoriteable series, forwarding the shared fields to FavoriteableItem and adding
 * series-only extras.
 */
package com.privoza.delta.modeladaptation.favorites.model

/**
 * referenceId is the only required non-null field; networkLogoUrlString, seriesType and showCode
 * stay here and are never passed to the superclass.
 */
data class FavoriteableSeriesItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val imageUrlString: String?,
    override val favoriteableEntitlements: List<FavoriteItem>?,
    override val id: String?,
    val networkLogoUrlString: String?,
    val seriesType: String?,
    override val network: String?,
    val showCode: String?,
    override val portraitBackgroundUrl: String? = ""
) : FavoriteableItem(
    referenceId = referenceId,
    referenceType = referenceType,
    name = name,
    id = id,
    imageUrlString = imageUrlString,
    favoriteableEntitlements = favoriteableEntitlements,
    network = network,
    portraitBackgroundUrl = portraitBackgroundUrl
)
