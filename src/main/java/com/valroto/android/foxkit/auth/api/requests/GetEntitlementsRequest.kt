/*
 * Builds an entitlements request in which nothing is required: each missing string becomes an
 * empty string and each map defaults to the builder's own empty HashMap. create never throws, so a
 * request with no deviceId or resource is formed and blank values pass through unchecked.
 */
package com.valroto.android.foxkit.auth.api.requests

class GetEntitlementsRequest private constructor(builder: Builder) {
    val deviceId: String
    val deviceType: String
    /**
     * Declared var, unlike the other properties, so the requestor can be reassigned after create;
     * it starts as "" when setRequestor got null or was never called.
     */
    var requestor: String
    val resource: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // Optional parameters
        deviceId = builder.deviceId ?: ""
        deviceType = builder.deviceType ?: ""
        resource = builder.resource ?: ""
        // Both maps are kept by reference, so edits to the passed maps after create also change
        // this request.
        headers = builder.headers
        queryParameters = builder.queryParameters
        requestor = builder.requestor ?: ""
    }

    class Builder {

        internal var deviceId: String? = null
        internal var deviceType: String? = null
        internal var requestor: String? = null
        internal var resource: String? = null
        internal var headers: HashMap<String, String> = HashMap()
        internal var queryParameters: HashMap<String, String> = HashMap()

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setDeviceType(deviceType: String?): Builder {
            this.deviceType = deviceType
            return this
        }

        fun setRequestor(requestor: String?): Builder {
            this.requestor = requestor
            return this
        }

        fun setResource(resource: String?): Builder {
            this.resource = resource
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

        fun create(): GetEntitlementsRequest {
            return GetEntitlementsRequest(this)
        }
    }
}
