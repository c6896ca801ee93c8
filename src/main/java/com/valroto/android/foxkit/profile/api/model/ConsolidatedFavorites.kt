/*
 * Holds a favorite's optional order, type and id, all defaulting to null.
 */
package com.valroto.android.foxkit.profile.api.model

data class ConsolidatedFavorites(
        val favoriteOrder: Int? = null,
        val favoriteType: String? = null,
        val favoriteId: String? = null)
