/*
 * Immutable request value built through the nested Builder: callers chain setters, then call
 * create(), and the private constructor checks the fields and copies them over. A request carries
 * either a list of favorites or a favoriteType/favoriteId pair, never both, and an unset type or
 * id becomes an empty string. The builder's list and header map are passed by reference, so
 * changing them after create() also changes the request.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Favorites

class FavoritesRequest private constructor(builder: Builder) {
    val favorites: MutableList<Favorites>
    val favoriteType: String
    val favoriteId: String
    val headers: HashMap<String, String>

    init {
        // Throws when the list is non-empty and either type or id is non-empty. For example,
        // favoriteId "42" plus one favorites entry fails, while an empty list with both ids set
        // passes, and so does a list whose ids are null or "".
        if ((!builder.favoriteType.isNullOrEmpty() || !builder.favoriteId.isNullOrEmpty()) && builder.favorites.isNotEmpty()) {
            throw IllegalArgumentException(
                    "Malformed request. Do not try to " +
                            "form a request while setting favoriteId/favoriteType and also adding a list of " +
                            "favorites."
            )
        }
        this.favorites = builder.favorites
        this.favoriteType = builder.favoriteType ?: ""
        this.favoriteId = builder.favoriteId ?: ""
        this.headers = builder.headers
    }

    /**
     * Leaves out favorites and headers, so only the type and id show.
     */
    override fun toString(): String {
        return "FavoritesRequest {" +
                "favoriteType='" + favoriteType + '\''.toString() +
                ", favoriteId='" + favoriteId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var favorites: MutableList<Favorites> = ArrayList()
        internal var favoriteType: String? = null
        internal var favoriteId: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setFavorites(favorites: MutableList<Favorites>): Builder {
            this.favorites = favorites
            return this
        }

        /**
         * Set the favorite type of the request.
         *
         * @param favoriteType the type
         * @return the builder
         */
        fun setFavoriteType(favoriteType: String): Builder {
            this.favoriteType = favoriteType
            return this
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): FavoritesRequest {
            return FavoritesRequest(this)
        }
    }
}
