package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * The `ResetRequest` class represents the model for requesting a reset of the login info.
 *
 * It should be created using the [ResetRequest.Builder] builder class, so enforcing required properties can be done.
 */
class ResetRequest private constructor(builder: Builder) {

    /**
     * The email address to reset the login info with
     */
    val email: String

    /**
     * The live station id. Optional.
     */
    val stationId: String

    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String>

    /**
     * email is the only required field. A null email makes create() throw IllegalStateException,
     * while a missing stationId becomes "".
     */
    init {
        this.email = builder.getEmail() ?: throw IllegalStateException("email must be set for a proper request to be formed.")
        this.stationId = builder.getStationId() ?: ""
        this.headers = builder.getHeaders()
    }

    /**
     * Headers are left out of the output.
     */
    override fun toString(): String {
        return "ResetRequest {" +
                "email='" + email + '\''.toString() +
                ", stationId='" + stationId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        private var email: String? = null
        internal fun getEmail():String?{
            return this.email
        }

        private var stationId: String? = null
        internal fun getStationId():String?{
            return this.stationId
        }

        private var headers: HashMap<String, String> = HashMap()
        internal fun getHeaders():HashMap<String,String>{
            return this.headers
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * This takes a non-null String, so once a value is set it cannot be reset to the ""
         * default. That default applies only when this setter is never called.
         */
        fun setStationId(stationId: String): Builder {
            this.stationId = stationId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): ResetRequest {
            return ResetRequest(this)
        }
    }
}
