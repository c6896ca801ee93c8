/*
 * Holds the asset and station ids, headers and query parameters of an asset-info request; the
 * builder collects the values and create() checks the two ids, throwing for the first one missing.
 */
package com.valroto.android.foxkit.metadata.api.requests

/**
 * Asks for the asset playing now on a live stream. assetId and stationId are required; create()
 * throws IllegalArgumentException without them.
 */
class AssetInfoRequest private constructor(builder: Builder) {
    /**
     * Initializers run in declaration order, so with both ids unset the message names assetId.
     */
    val assetId: String = builder.assetId
        ?: throw IllegalArgumentException("assetId must be set for a proper request to be formed.")
    val stationId: String = builder.stationId
        ?: throw IllegalArgumentException("stationId must be set for a proper request to be formed.")
    /**
     * Both maps default to empty and are kept by reference, so later changes to a map given to the
     * builder show up here too.
     */
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {
        internal var assetId: String? = null
            private set
        internal var stationId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setAssetId(assetId: String) = apply { this.assetId = assetId }

        fun setStationId(stationId: String) = apply { this.stationId = stationId }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply { this.queryParameters = queryParameters }

        fun create(): AssetInfoRequest = AssetInfoRequest(this)
    }
}
