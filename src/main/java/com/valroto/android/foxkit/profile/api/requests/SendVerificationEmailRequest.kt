package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * The `SendVerificationEmailRequest` class represents the model for requesting that a verification email be sent.
 *
 * It should be created using the [SendVerificationEmailRequest.Builder] builder class.
 */
class SendVerificationEmailRequest private constructor(builder: Builder) {

    /**
     * The live station id. Optional.
     */
    val stationId: String

    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String>

    /**
     * Nothing is required here, so create() never throws. An unset stationId becomes "", and
     * headers share the builder's map.
     */
    init {
        this.stationId = builder.getStationId() ?: ""
        this.headers = builder.getHeaders()
    }

    /**
     * The output label is "EmailSendRequest", not the class name, and headers are omitted.
     */
    override fun toString(): String {
        return "EmailSendRequest {" +
                "stationId='" + stationId + '\''.toString() +
                '}'.toString()
    }

    class Builder {

        private var stationId: String? = null
        internal fun getStationId():String?{
            return this.stationId
        }

        private var headers: HashMap<String, String> = HashMap()
        internal fun getHeaders():HashMap<String,String>{
            return this.headers
        }

        /**
         * Passing null clears an earlier value, so stationId becomes "" at create() time.
         */
        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): SendVerificationEmailRequest {
            return SendVerificationEmailRequest(this)
        }
    }
}
