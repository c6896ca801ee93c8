/*
 * Immutable request holding a list of domains, an optional content id filter, extra query
 * parameters and headers. The nested Builder collects these values, and create() passes them
 * unchecked to the private constructor. No field is required: a bare Builder().create() gives
 * empty domains, "" for contentId and empty maps.
 */
package com.valroto.android.foxkit.profile.api.requests

class GetConsolidatedFavoritesRequest private constructor(builder: Builder) {
    val domains: List<String>
    val contentId: String
    val queryParameters: HashMap<String, String>
    val headers: HashMap<String, String>

    init {
        // Only contentId is nullable in the builder, because the collections already start as
        // empty instances.
        this.contentId = builder.contentId ?: ""
        this.domains = builder.domains
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    /**
     * Prints domains through the list's own toString, for example domains='[a, b]', and leaves out
     * query parameters and headers.
     */
    override fun toString(): String {
        return "GetConsolidatedFavoritesRequest {" +
                "contentId='" + contentId + '\''.toString() +
                ", domains='" + domains + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var domains: List<String> = ArrayList()
        internal var contentId: String? = null
        internal var queryParameters: HashMap<String, String> = HashMap()
        internal var headers: HashMap<String, String> = HashMap()

        /**
         * Filter the favorites by content id.
         *
         * @param contentId the string to filter by
         * @return the builder
         */
        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        /**
         * Stores the list reference as given, without copying it.
         */
        fun setDomains(domains: List<String>): Builder {
            this.domains = domains
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): GetConsolidatedFavoritesRequest {
            return GetConsolidatedFavoritesRequest(this)
        }
    }
}
