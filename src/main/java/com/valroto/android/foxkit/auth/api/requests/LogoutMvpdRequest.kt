/*
 * Wraps a header map and a query-parameter map for a logout call; each builder starts with its own
 * empty maps, and create takes them without checks.
 */
package com.valroto.android.foxkit.auth.api.requests

class LogoutMvpdRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // Optional parameters
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    class Builder {

        internal var headers: HashMap<String, String> = HashMap()
        internal var queryParameters: HashMap<String, String> = HashMap()

        /**
         * The given map is stored as is, so later edits to it also reach the built request.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): LogoutMvpdRequest {
            return LogoutMvpdRequest(this)
        }
    }
}
