/*
 * Holds the site id, registration code and size of a QR code request, built through a mutable
 * Builder whose create() runs the init block that checks the collected values. siteId and regCode
 * must both be set before create(), or it throws IllegalStateException.
 */
package com.valroto.android.foxkit.profile.api.requests

class QrCodeGeneratorRequest private constructor(builder: Builder) {
    val siteId: Int
    /**
     * The registration code to encode in the QR code.
     */
    val regCode: String
    /**
     * The size of the generated QR code; defaults to 100.
     */
    val size: Int

    init {
        // siteId is checked first, so when both required values are missing, the error names
        // siteId.
        this.siteId = builder.getSiteId() ?: throw IllegalStateException("siteId must be set for a proper request to be formed.")
        this.regCode = builder.getRegCode() ?: throw IllegalStateException("regCode must be set for a proper request to be formed.")
        this.size = builder.getSize() ?: 100
    }

    class Builder {

        private var siteId: Int? = null

        internal fun getSiteId():Int?{
            return this.siteId
        }
        private var size: Int? = null

        internal fun getSize():Int?{
            return this.size
        }

        private var regCode: String? = null

        internal fun getRegCode(): String? {
            return this.regCode
        }

        fun setSiteId(siteId: Int): Builder {
            this.siteId = siteId
            return this
        }

        /**
         * Passing null clears an earlier size, so the request falls back to 100 again.
         */
        fun setSize(size: Int?): Builder {
            this.size = size
            return this
        }

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        fun create(): QrCodeGeneratorRequest {
            return QrCodeGeneratorRequest(this)
        }
    }

    /**
     * The Int values are also wrapped in quotes, for example size='100'.
     */
    override fun toString(): String {
        return "QrCodeGeneratorRequest {"+
                "siteId='" + siteId + '\'' +
                ", regCode='" + regCode + '\'' +
                ", size='" + size + '\'' +
                '}'
    }
}
