package com.valroto.android.foxkit.iap.api.requests

/**
 * Asks whether the user holds a subscription. The device id, when set, goes out as the device_id
 * query parameter.
 *
 * It should be created using the [GetPurchasesRequest.Builder] builder class.
 */
class GetPurchasesRequest private constructor(builder: Builder) {
    val deviceId: String? = builder.deviceId

    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String> = builder.headers

    class Builder {
        internal var deviceId: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): GetPurchasesRequest = GetPurchasesRequest(this)
    }
}
