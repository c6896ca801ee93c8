/*
 * Describes a request to create consolidated favorites, either one favorite given by id and type
 * or a list of ConsolidatedFavorites, plus the required domains. The nested Builder only stores
 * values. All validation happens in the private constructor, whose property initializers and init
 * block run in declaration order, so the first failing check decides which exception is thrown.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.ConsolidatedFavorites

class CreateConsolidatedFavoritesRequest private constructor(builder: Builder) {
    val contentId: String = builder.contentId ?: ""

    /**
     * This block runs after contentId but before every later initializer. Mixing a favoriteId of
     * "1" with a non-empty list therefore fails here with IllegalArgumentException, before any
     * type, id or domain check.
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
     * This check only applies without a list: an id set while the type is null or empty throws.
     * With neither set, both end up as empty strings and no error is raised.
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

    val isFullList: Boolean = builder.isFullList
    /**
     * Checked in every case, so even a valid single favorite or list fails when setDomains was
     * never called or was given an empty list.
     */
    val domains: List<String> = if (builder.domains.isEmpty()) {
        throw IllegalStateException("domain must be set for a proper request to be formed e.g.Entertainment, Sports, Business, legacyV2, ect.")
    } else {
        builder.domains
    }
    val orderUse: String = builder.orderUse ?: ""
    val headers: HashMap<String, String> = builder.headers

    /**
     * Headers are the only property left out of this string.
     */
    override fun toString(): String = "CreateConsolidatedFavoritesRequest {contentId='$contentId', favorites='$favorites', favoriteOrder='$favoriteOrder', favoriteType='$favoriteType', favoriteId='$favoriteId', isFullList='$isFullList', domains='$domains', orderUse='$orderUse'}"

    /**
     *  Builder for creating a [CreateConsolidatedFavoritesRequest] instance.
     */
    class Builder {
        internal var contentId: String? = null
            private set
        internal var favorites: List<ConsolidatedFavorites> = arrayListOf()
            private set
        internal var favoriteOrder: Int = 0
            private set
        internal var favoriteType: String? = null
            private set
        internal var favoriteId: String? = null
            private set
        internal var isFullList: Boolean = false
            private set
        internal var domains: List<String> = arrayListOf()
            private set
        internal var orderUse: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Stores the value that becomes contentId, which is an empty string when this is never
         * called.
         */
        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }
        fun setFavorites(favorites: List<ConsolidatedFavorites>) = apply { this.favorites = favorites }
        fun setFavoriteOrder(favoriteOrder: Int) = apply { this.favoriteOrder = favoriteOrder }
        fun setFavoriteType(favoriteType: String) = apply { this.favoriteType = favoriteType }
        fun setFavoriteId(favoriteId: String) = apply { this.favoriteId = favoriteId }
        fun setIsFullList(isFullList: Boolean) = apply { this.isFullList = isFullList }
        fun setDomains(domains: List<String>) = apply { this.domains = domains }
        fun setOrderUse(orderUse: String) = apply { this.orderUse = orderUse }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = CreateConsolidatedFavoritesRequest(this)
    }
}
