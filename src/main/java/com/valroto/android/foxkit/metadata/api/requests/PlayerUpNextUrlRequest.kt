/*
 * Follows the same builder flow as the player request, keyed by a uid: chained setters fill a
 * Builder and create() hands it to the private constructor, which reads its values once. A missing
 * uid makes create() throw IllegalArgumentException, while headers and query parameters fall back
 * to empty maps.
 */
package com.valroto.android.foxkit.metadata.api.requests

class PlayerUpNextUrlRequest private constructor(builder: Builder) {
    val uid: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        uid = builder.uid
            ?: throw IllegalArgumentException("uid must be set for a proper request to be formed.")
        // Both maps are shared with the Builder rather than copied.
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder() {
        internal var uid: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setUid(uid: String): Builder {
            this.uid = uid
            return this
        }

        fun setHeaders(headers: HashMap<String, String> ): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): PlayerUpNextUrlRequest {
            return PlayerUpNextUrlRequest(this)
        }
    }
}
