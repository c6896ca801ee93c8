/*
 * Holds just headers and query parameters. A chained Builder collects them, and create() passes
 * the Builder to the private constructor. Both maps default to empty, so a request can be built
 * without calling any setter.
 */
package com.valroto.android.foxkit.auth.api.requests

class UserMetadataRequest private constructor(builder: Builder) {

    val headers: HashMap<String, String> = builder.getHeaders()
    val queryParameters: HashMap<String, String> = builder.getQueryParameters()

    class Builder {

        private var headers: HashMap<String, String> = HashMap()
        private var queryParameters: HashMap<String, String> = HashMap()

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        internal fun getQueryParameters(): HashMap<String, String> {
            return this.queryParameters
        }

        // Swaps in the given map whole, so anything set by a previous call is lost rather than
        // combined.
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): UserMetadataRequest {
            return UserMetadataRequest(this@Builder)
        }
    }
}
