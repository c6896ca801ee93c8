/*
 * Collects the inputs for an authentication check in a builder and validates them in the init
 * block when create runs. deviceId is the one required value; isAdobeAuth falls back to false, the
 * maps to the builder's own empty maps, and entitlementsId and requestor stay null when unset.
 */
package com.valroto.android.foxkit.auth.api.requests

class CheckAdobeAuthnRequest private constructor(builder: Builder) {
    val deviceId: String
    val queryParameters: HashMap<String, String>
    val headers: HashMap<String, String>
    val isAdobeAuth: Boolean
    /**
     * Unlike the other properties this is a var, so callers may replace the requestor after the
     * request is built.
     */
    var requestor: String? = null
    val entitlementsId: String?

    init {
        // Required parameters
        deviceId =
            builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        // Optional parameters
        headers = builder.headers
        queryParameters = builder.queryParameters
        // Passing null to setAdobeAuth yields false here, the same as never calling it.
        isAdobeAuth = builder.isAdobeAuth ?: false
        entitlementsId = builder.entitlementsId
        requestor = builder.requestor
    }

    class Builder {

        internal var deviceId: String? = null
        internal var entitlementsId: String? = null
        internal var requestor: String? = null
        internal var isAdobeAuth: Boolean? = false
        internal var headers: HashMap<String, String> = HashMap()
        internal var queryParameters: HashMap<String, String> = HashMap()

        /**
         * Accepts null, but a null stored here makes create throw IllegalArgumentException rather
         * than default to an empty string.
         */
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setAdobeAuth(isAdobeAuth: Boolean?): Builder {
            this.isAdobeAuth = isAdobeAuth
            return this
        }

        fun setEntitlementsId(entitlementsId: String?): Builder {
            this.entitlementsId = entitlementsId
            return this
        }

        fun setRequestor(requestor: String?): Builder {
            this.requestor = requestor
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

        fun create(): CheckAdobeAuthnRequest {
            return CheckAdobeAuthnRequest(this)
        }
    }
}
