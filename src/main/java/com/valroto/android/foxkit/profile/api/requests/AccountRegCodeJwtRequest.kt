package com.valroto.android.foxkit.profile.api.requests

/**
 * Asks for the JWT of the first-screen device that an account reg code was issued to. Both the reg
 * code and the device id are required.
 */
class AccountRegCodeJwtRequest private constructor(builder: Builder) {
    val regCode: String = builder.regCode ?: throw IllegalStateException("reg code must be set for a proper request to be formed.")
    val deviceId: String = builder.deviceId ?: throw IllegalStateException("device id must be set for a proper request to be formed.")
    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String = "AccountRegCodeJwtRequest {regCode='$regCode', deviceId='$deviceId'}"

    class Builder {
        internal var regCode: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun create() = AccountRegCodeJwtRequest(this)
    }
}
