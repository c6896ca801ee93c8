/*
 * Gathers the inputs for a registration code request through a chained builder and fixes them into
 * read-only properties when create runs. Each setter stores its argument and returns the same
 * builder, so calls chain in any order and a later call overwrites an earlier one. The constructor
 * is private, so create is the only way to get an instance, and it replaces each missing string
 * with an empty string instead of failing.
 */
package com.valroto.android.foxkit.auth.api.requests

class AdobeRegCodeRequest private constructor(builder: Builder) {
    /**
     * Nothing is required: a deviceId never set, or set to null, becomes "", so an untouched
     * builder still yields a request.
     */
    val deviceId: String = builder.deviceId ?: ""
    val deviceType: String = builder.deviceType ?: ""
    val deviceModel: String = builder.deviceModel ?: ""
    val osName: String = builder.osName ?: ""
    val mvpdId: String = builder.mvpdId ?: ""
    /**
     * The builder starts at true, and setFirstScreen(null) still ends as true through this elvis,
     * so only an explicit false turns it off.
     */
    val firstScreen: Boolean = builder.firstScreen ?: true
    val appVersion: String = builder.appVersion ?: ""
    val redirectUrl: String = builder.redirectUrl ?: ""
    val requestor: String = builder.requestor ?: ""
    /**
     * The map is kept by reference, so edits to the map given to setHeaders after create show up
     * here, and requests created from one builder share it.
     */
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {

        internal var deviceId: String? = null
        internal var deviceType: String? = null
        internal var deviceModel: String? = null
        internal var osName: String? = null
        internal var mvpdId: String? = null
        internal var firstScreen: Boolean? = true
        internal var redirectUrl: String? = null
        internal var appVersion: String? = null
        internal var requestor: String? = null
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

        fun setDeviceModel(deviceModel: String?): Builder {
            this.deviceModel = deviceModel
            return this
        }

        fun setOsName(osName: String?): Builder {
            this.osName = osName
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setFirstScreen(
            firstScreen: Boolean? = true
        ): Builder {
            this.firstScreen = firstScreen
            return this
        }

        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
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

        fun create(): AdobeRegCodeRequest {
            return AdobeRegCodeRequest(this)
        }
    }
}
