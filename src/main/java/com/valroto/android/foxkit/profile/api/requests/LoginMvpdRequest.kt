/*
 * Immutable request carrying mvpd, mvpdHash, idfv, deviceId, a list of Receipt items and headers.
 * The nested Builder fills these in, and the private constructor checks them when create() runs.
 * All four strings are required, receipts default to an empty list and headers to an empty map.
 * The Builder is open, but its setters return Builder, so a chain started on a subclass loses the
 * subclass type.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt

class LoginMvpdRequest private constructor(builder: Builder) {
    val mvpd: String
    val mvpdHash: String
    val idfv: String
    val deviceId: String
    val receipts: List<Receipt>
    val headers: HashMap<String, String>

    /**
     * The checks run in declaration order, so when several fields are missing the exception names
     * the first of mvpd, mvpdHash, idfv and deviceId. Only null fails; an empty string passes.
     */
    init {
        this.mvpd = builder.mvpd
                ?: throw IllegalStateException("mvpd must be set for a proper request to be formed.")
        this.mvpdHash = builder.mvpdHash
                ?: throw IllegalStateException("mvpdHash must be set for a proper request to " + "be formed.")
        this.idfv =
            builder.idfv ?: throw IllegalStateException("idfv must be set for a proper request " + "to be formed.")
        this.deviceId =
            builder.deviceId ?: throw IllegalStateException("deviceId must be set for a proper request " + "to be formed.")
        this.receipts = builder.receipts
        this.headers = builder.headers
    }

    /**
     * Prints every string field in clear, plus the receipts list through its toString. Headers are
     * left out.
     */
    override fun toString(): String {
        return "LoginMvpdRequest {" +
                "mvpd='" + mvpd + '\''.toString() +
                ", mvpdHash='" + mvpdHash + '\''.toString() +
                ", idfv='" + idfv + '\''.toString() +
                ", deviceId='" + deviceId + '\''.toString() +
                ", receipts='" + receipts + '\''.toString() +
                '}'.toString()
    }

    /**
     * create() always builds a plain LoginMvpdRequest, even when called on a subclass.
     */
    open class Builder {
        internal var mvpd: String? = null
        internal var mvpdHash: String? = null
        internal var idfv: String? = null
        internal var deviceId: String? = null
        /**
         * Starts as an empty list, so setReceipts is optional.
         */
        internal var receipts: List<Receipt> = emptyList()
        internal var headers: HashMap<String, String> = HashMap()

        fun setMvpd(mvpd: String): Builder {
            this.mvpd = mvpd
            return this
        }

        fun setMvpdHash(mvpdHash: String): Builder {
            this.mvpdHash = mvpdHash
            return this
        }

        fun setIdfv(idfv: String): Builder {
            this.idfv = idfv
            return this
        }

        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setReceipts(receipts: List<Receipt>): Builder {
            this.receipts = receipts
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginMvpdRequest {
            return LoginMvpdRequest(this)
        }
    }
}
