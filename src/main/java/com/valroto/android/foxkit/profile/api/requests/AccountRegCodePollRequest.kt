package com.valroto.android.foxkit.profile.api.requests

/**
 * Starts polling the status of an account reg code for a device. With no reg code, a new one is
 * requested for the device first. The device id is required.
 */
class AccountRegCodePollRequest private constructor(builder: Builder) {
    val deviceId: String = builder.deviceId ?: throw IllegalStateException("device id must be set for a proper request to be formed.")
    val regCode: String = builder.regCode ?: ""

    override fun toString(): String = "AccountRegCodePollRequest {deviceId='$deviceId', regCode='$regCode'}"

    class Builder {
        internal var deviceId: String? = null
            private set
        internal var regCode: String? = null
            private set

        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setRegCode(regCode: String) = apply { this.regCode = regCode }
        fun create() = AccountRegCodePollRequest(this)
    }
}
