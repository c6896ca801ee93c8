/*
 * Carries only headers and query parameters, built through a chained Builder whose create() passes
 * itself to the private constructor. Both maps start empty, so create() succeeds even when no
 * setter was called.
 */
package com.valroto.android.foxkit.auth.api.requests

class UpgradeJwtRequest private constructor(builder: Builder) {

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

        // Replaces the stored map instead of merging into it, so entries from an earlier call are
        // dropped.
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): UpgradeJwtRequest {
            return UpgradeJwtRequest(this@Builder)
        }
    }
}
