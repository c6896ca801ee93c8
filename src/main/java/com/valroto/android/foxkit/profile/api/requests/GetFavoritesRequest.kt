/*
 * Immutable request holding an optional content id filter and headers, built with the nested
 * Builder. create() never throws, and an unset filter ends up as "".
 */
package com.valroto.android.foxkit.profile.api.requests

class GetFavoritesRequest private constructor(builder: Builder) {
    val contentId: String
    val headers: HashMap<String, String>

    init {
        // Null from the builder becomes "", so the field is never null.
        this.contentId = builder.contentId ?: ""
        this.headers = builder.headers
    }

    override fun toString(): String {
        return "GetFavoritesRequest {" +
                "contentId='" + contentId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var headers: HashMap<String, String> = HashMap()
        internal var contentId: String? = null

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
         * Replaces the whole header map rather than merging, and keeps the same map instance.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): GetFavoritesRequest {
            return GetFavoritesRequest(this)
        }
    }
}
