/*
 * Builds a request for a new account reg code. Callers set fields on the nested Builder, and
 * create() passes the builder to the private constructor, which copies each value into a read-only
 * property. Only the device id is checked there. Every other field stays null when unset, so
 * whoever sends the request can tell an omitted value from one that was set.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * Asks for a new account reg code for a device, to be entered on a second screen. Only the device
 * id is required; the rest describe the linking and are sent when set.
 */
class AccountRegCodeRequest private constructor(builder: Builder) {
    /**
     * create() throws IllegalStateException here when setDeviceId was never called, while an empty
     * string passes the check.
     */
    val deviceId: String = builder.deviceId ?: throw IllegalStateException("device id must be set for a proper request to be formed.")
    /**
     * The booleans stay nullable, so an unset flag stays distinct from false.
     */
    val isRegister: Boolean? = builder.isRegister
    val isMvpd: Boolean? = builder.isMvpd
    val mvpdId: String? = builder.mvpdId
    val linkedMvpd: String? = builder.linkedMvpd
    val unlinkedMvpd: String? = builder.unlinkedMvpd
    val linkingStatus: String? = builder.linkingStatus
    val firstScreenVersion: String? = builder.firstScreenVersion
    val secondScreenVersion: String? = builder.secondScreenVersion
    /**
     * Headers fall back to an empty map when setHeaders is not called.
     */
    val headers: HashMap<String, String> = builder.headers

    /**
     * Prints every field except the headers, and an unset field prints as null, for example
     * isRegister='null'.
     */
    override fun toString(): String =
        "AccountRegCodeRequest {deviceId='$deviceId', isRegister='$isRegister', isMvpd='$isMvpd', " +
                "mvpdId='$mvpdId', linkedMvpd='$linkedMvpd', unlinkedMvpd='$unlinkedMvpd', " +
                "linkingStatus='$linkingStatus', firstScreenVersion='$firstScreenVersion', " +
                "secondScreenVersion='$secondScreenVersion'}"

    /**
     * Each setter returns the builder for chaining, and a later call overwrites an earlier value.
     * The private setters keep writes inside these methods, and the internal getters let the
     * request constructor read them.
     */
    class Builder {
        internal var deviceId: String? = null
            private set
        internal var isRegister: Boolean? = null
            private set
        internal var isMvpd: Boolean? = null
            private set
        internal var mvpdId: String? = null
            private set
        internal var linkedMvpd: String? = null
            private set
        internal var unlinkedMvpd: String? = null
            private set
        internal var linkingStatus: String? = null
            private set
        internal var firstScreenVersion: String? = null
            private set
        internal var secondScreenVersion: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setIsRegister(isRegister: Boolean) = apply { this.isRegister = isRegister }
        fun setIsMvpd(isMvpd: Boolean) = apply { this.isMvpd = isMvpd }
        fun setMvpdId(mvpdId: String) = apply { this.mvpdId = mvpdId }
        fun setLinkedMvpd(linkedMvpd: String) = apply { this.linkedMvpd = linkedMvpd }
        fun setUnlinkedMvpd(unlinkedMvpd: String) = apply { this.unlinkedMvpd = unlinkedMvpd }
        fun setLinkingStatus(linkingStatus: String) = apply { this.linkingStatus = linkingStatus }
        fun setFirstScreenVersion(firstScreenVersion: String) = apply { this.firstScreenVersion = firstScreenVersion }
        fun setSecondScreenVersion(secondScreenVersion: String) = apply { this.secondScreenVersion = secondScreenVersion }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun create() = AccountRegCodeRequest(this)
    }
}
