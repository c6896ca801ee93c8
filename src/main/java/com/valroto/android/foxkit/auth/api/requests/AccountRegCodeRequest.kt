/*
 * Carries the fields of a registration code request, copied from a Builder when the object is
 * constructed. The Builder's setters return the Builder for chaining, and its properties can be
 * read only inside the module. The constructor is protected, so instances come from create() or
 * from a subclass that passes a Builder in.
 */
package com.valroto.android.foxkit.auth.api.requests

/**
 * Asks for a registration code that links (or unlinks) a TV provider to the account on a second
 * screen. deviceId is required; create() throws IllegalArgumentException without it.
 */
open class AccountRegCodeRequest protected constructor(builder: Builder) {
    /**
     * Checked during construction, so a Builder whose deviceId was never set, or was set to null,
     * cannot produce a request; every other field stays nullable and is not checked.
     */
    val deviceId: String = builder.deviceId
        ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
    val isRegister: Boolean? = builder.isRegister
    val isMvpd: Boolean? = builder.isMvpd
    val mvpdId: String? = builder.mvpdId
    val linkedMvpd: String? = builder.linkedMvpd
    val unlinkedMvpd: String? = builder.unlinkedMvpd
    /**
     * The request keeps the Builder's map itself, not a copy, so entries added to that map after
     * create() also appear here.
     */
    val headers: HashMap<String, String> = builder.headers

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
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setIsRegister(isRegister: Boolean?) = apply { this.isRegister = isRegister }

        fun setIsMvpd(isMvpd: Boolean?) = apply { this.isMvpd = isMvpd }

        fun setMvpdId(mvpdId: String?) = apply { this.mvpdId = mvpdId }

        fun setLinkedMvpd(linkedMvpd: String?) = apply { this.linkedMvpd = linkedMvpd }

        fun setUnlinkedMvpd(unlinkedMvpd: String?) = apply { this.unlinkedMvpd = unlinkedMvpd }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): AccountRegCodeRequest = AccountRegCodeRequest(this)
    }
}
