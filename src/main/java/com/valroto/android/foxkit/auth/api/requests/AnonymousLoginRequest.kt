/*
 * Builds an anonymous login request whose only required input is deviceId; create throws
 * IllegalArgumentException when it was never set, while headers fall back to the builder's own
 * empty map.
 */
package com.valroto.android.foxkit.auth.api.requests

class AnonymousLoginRequest private constructor(builder: Builder) {
    val deviceId: String
    val headers: HashMap<String, String>

    init {
        // Required parameters
        deviceId =
            builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        // Optional parameters
        headers = builder.headers
    }

    class Builder {

        internal var deviceId: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        /**
         * Takes a non-null String, so the missing-deviceId error comes only from skipping this
         * call.
         */
        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): AnonymousLoginRequest {
            return AnonymousLoginRequest(this)
        }
    }
}
