/*
 * Pairs an optional favorite type with its id, both null by default.
 */
package com.valroto.android.foxkit.profile.api.model

data class Favorites(
        val favoriteType: String? = null,
        val favoriteId: String? = null)
