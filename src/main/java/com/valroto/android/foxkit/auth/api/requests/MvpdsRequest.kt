/*
 * Gathers the inputs of an mvpds request through a chained Builder and turns them into read-only
 * properties when create() is called. Each setter stores its value and returns the same Builder.
 * create() passes the Builder to the private constructor, which reads it through the internal
 * getters and fills in defaults for values left unset. Only the Builder can construct an instance.
 */
package com.valroto.android.foxkit.auth.api.requests

class MvpdsRequest private constructor(builder: Builder) {

    /**
     * A deviceId or adobePassId that is unset or null becomes an empty string, so the request is
     * still formed without them.
     */
    val deviceId: String = builder.getDeviceId() ?: ""
    /**
     * A null count falls back to 9999, for example after setItemsPerPage(null).
     */
    val itemsPerPage: Int = builder.getItemsPerPage() ?: 9999
    val adobePassId: String = builder.getAdobePassId() ?: ""
    /**
     * Left nullable with no default, so null means the flag was never set or was set to null.
     */
    val isFeatured: Boolean? = builder.isFeatured()
    val isChainRequestEnabled: Boolean = builder.isChainRequestEnabled()
    /**
     * This is the Builder's own map object, not a copy, so edits made to it after create() also
     * show here.
     */
    val headers: HashMap<String, String> = builder.getHeaders()
    val queryParameters: HashMap<String, String> = builder.getQueryParameters()

    class Builder {

        private var deviceId: String? = null
        private var itemsPerPage: Int? = null
        private var adobePassId: String? = null
        private var isFeatured: Boolean? = null
        private var isChainRequestEnabled: Boolean = false
        private var headers: HashMap<String, String> = HashMap()
        private var queryParameters: HashMap<String, String> = HashMap()

        internal fun getDeviceId(): String? {
            return this.deviceId
        }

        internal fun getItemsPerPage(): Int? {
            return itemsPerPage
        }

        internal fun getAdobePassId(): String? {
            return this.adobePassId
        }

        internal fun isFeatured(): Boolean? {
            return this.isFeatured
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

        // The default 9999 applies only when the argument is omitted. An explicit null is stored
        // as null and is resolved in the constructor.
        fun setItemsPerPage(itemsPerPage: Int? = 9999): Builder {
            this.itemsPerPage = itemsPerPage
            return this
        }

        fun setAdobePassId(adobePassId: String?): Builder {
            this.adobePassId = adobePassId
            return this
        }

        fun setIsFeatured(isFeatured: Boolean?): Builder {
            this.isFeatured = isFeatured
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

        fun create(): MvpdsRequest {
            return MvpdsRequest(this@Builder)
        }
    }
}
