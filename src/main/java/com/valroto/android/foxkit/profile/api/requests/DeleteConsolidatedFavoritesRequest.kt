/*
 * Describes a request to delete consolidated favorites, identified either by a single id and type
 * or by a list of ConsolidatedFavorites, but not both. The nested Builder only stores values, and
 * create() hands it to the private constructor, where the init block and property initializers
 * validate in declaration order. Unlike the create request, there is no domain or content id.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.ConsolidatedFavorites

class DeleteConsolidatedFavoritesRequest private constructor(builder: Builder) {
    /**
     * Runs before any property is set, so a request with favoriteType "series" and one list entry
     * fails with IllegalArgumentException before the pairing checks below.
     */
    init {
        // a single favorite (id/type) and a list of favorites are mutually exclusive
        if ((!builder.favoriteType.isNullOrEmpty() || !builder.favoriteId.isNullOrEmpty()) && builder.favorites.isNotEmpty()) {
            throw IllegalArgumentException("Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites.")
        }
    }

    val favorites: List<ConsolidatedFavorites> = builder.favorites
    val favoriteOrder: Int = builder.favoriteOrder
    /**
     * With an empty list, id and type must be given together: an id alone throws here, and a type
     * alone throws at favoriteId. When both are absent, each becomes an empty string.
     */
    val favoriteType: String = if (builder.favorites.isEmpty() && !builder.favoriteId.isNullOrEmpty() && builder.favoriteType.isNullOrEmpty()) {
        throw IllegalStateException("favoriteType must be set for a proper request to be formed e.g.series, ect.")
    } else {
        builder.favoriteType ?: ""
    }
    val favoriteId: String = if (builder.favorites.isEmpty() && !builder.favoriteType.isNullOrEmpty() && builder.favoriteId.isNullOrEmpty()) {
        throw IllegalStateException("favoriteType must be set for a proper request to be formed.")
    } else {
        builder.favoriteId ?: ""
    }

    val headers: HashMap<String, String> = builder.headers

    /**
     * Headers are omitted from the string.
     */
    override fun toString(): String = "DeleteConsolidatedFavoritesRequest {favorites='$favorites', favoriteOrder='$favoriteOrder', favoriteType='$favoriteType', favoriteId='$favoriteId'}"

    /**
     *  Builder for creating a [DeleteConsolidatedFavoritesRequest] instance.
     */
    class Builder {
        internal var favorites: List<ConsolidatedFavorites> = arrayListOf()
            private set
        internal var favoriteOrder: Int = 0
            private set
        internal var favoriteType: String? = null
            private set
        internal var favoriteId: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setFavorites(favorites: List<ConsolidatedFavorites>) = apply { this.favorites = favorites }
        fun setFavoriteOrder(favoriteOrder: Int) = apply { this.favoriteOrder = favoriteOrder }
        fun setFavoriteType(favoriteType: String) = apply { this.favoriteType = favoriteType }
        fun setFavoriteId(favoriteId: String) = apply { this.favoriteId = favoriteId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = DeleteConsolidatedFavoritesRequest(this)
    }
}
