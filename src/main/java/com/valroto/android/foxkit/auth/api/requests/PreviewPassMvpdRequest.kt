/*
 * Collects the inputs of a preview-pass request through a chained Builder and checks them when
 * create() builds the instance. Unlike MvpdsRequest, deviceId and mvpdId are required. The private
 * constructor throws instead of supplying a default, so create() either returns a complete request
 * or fails. Headers and query parameters default to empty maps.
 */
package com.valroto.android.foxkit.auth.api.requests

class PreviewPassMvpdRequest private constructor(builder: Builder) {

    /**
     * Initialisers run top to bottom, so when both ids are null the exception names deviceId. An
     * empty string is not null and passes this check.
     */
    val deviceId: String = builder.getDeviceId()
        ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
    val mvpdId: String = builder.getMvpdId()
        ?: throw IllegalArgumentException("mvpdId must be set for a proper request to be formed.")
    val isChainRequestEnabled: Boolean = builder.isChainRequestEnabled()
    /**
     * This holds the Builder's map itself, so later edits through that map are visible here.
     */
    val headers: HashMap<String, String> = builder.getHeaders()
    val queryParameters: HashMap<String, String> = builder.getQueryParameters()

    class Builder {

        private var deviceId: String? = null
        private var mvpdId: String? = null
        private var isChainRequestEnabled: Boolean = false
        private var headers: HashMap<String, String> = HashMap()
        private var queryParameters: HashMap<String, String> = HashMap()

        internal fun getDeviceId(): String? {
            return this.deviceId
        }

        internal fun getMvpdId(): String? {
            return this.mvpdId
        }

        internal fun isChainRequestEnabled(): Boolean {
            return this.isChainRequestEnabled
        }

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        internal fun getQueryParameters(): HashMap<String, String> {
            return this.queryParameters
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean): Builder {
            this.isChainRequestEnabled = isChainRequestEnabled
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

        // Throws IllegalArgumentException when deviceId or mvpdId was never set or was set to
        // null.
        fun create(): PreviewPassMvpdRequest {
            return PreviewPassMvpdRequest(this@Builder)
        }
    }
}
