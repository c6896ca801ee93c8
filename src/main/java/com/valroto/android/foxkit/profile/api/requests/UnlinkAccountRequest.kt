package com.valroto.android.foxkit.profile.api.requests

/**
 * A request class to be used for operations against an unlink account endpoint.
 *
 * This constructor is private and should be created using the [UnlinkAccountRequest.Builder] and
 * the included DSL function [unlinkAccountRequest]
 * @constructor Returns a [UnlinkAccountRequest]
 * @param builder [Builder]
 */
class UnlinkAccountRequest private constructor(builder: Builder) {
    /**
     * Initializers run in declaration order, so a missing email throws IllegalStateException from
     * create() before the other fields are set.
     */
    val email: String = builder.email ?: throw IllegalStateException("Email must be set for a proper request to be formed.")
    /**
     * An unset token becomes an empty string, so neither token is ever null; a request may carry
     * either, both or neither.
     */
    val googleToken: String = builder.googleToken ?: ""
    val facebookToken: String = builder.facebookToken ?: ""
    /**
     * This is the same HashMap instance the builder holds, not a copy, and it is an empty map
     * unless setHeaders was called.
     */
    val headers = builder.headers

    /**
     * Returns a [String] representation of this [UnlinkAccountRequest]
     */
    override fun toString() =
            "UnlinkAccountRequest {email='$email', googleToken='$googleToken', " +
                    "facebookToken='$facebookToken'}"

    /**
     * A builder pattern implementation for [UnlinkAccountRequest]
     */
    class Builder {
        /**
         * Private setters mean these fields change only through the set methods, while internal
         * lets the request read them when it is built.
         */
        internal var email: String? = null
            private set
        internal var googleToken: String? = null
            private set
        internal var facebookToken: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [email] for the [UnlinkAccountRequest] being built.
         * @param email [String] email associated with the account
         * @return Reference to [UnlinkAccountRequest.Builder] with [email] added
         */
        fun setEmail(email: String) = apply { this.email = email }

        /**
         * Sets the [googleToken] for the [UnlinkAccountRequest] being built.
         * @param googleToken [String] google access token
         * @return Reference to [UnlinkAccountRequest.Builder] with [googleToken] added
         */
        fun setGoogleToken(googleToken: String) = apply { this.googleToken = googleToken }

        /**
         * Sets the [facebookToken] for the [UnlinkAccountRequest] being built.
         * @param facebookToken [String] facebook access token
         * @return Reference to [UnlinkAccountRequest.Builder] with [facebookToken] added
         */
        fun setFacebookToken(facebookToken: String) = apply { this.facebookToken = facebookToken }

        /**
         * Sets the [UnlinkAccountRequest.headers] for the [UnlinkAccountRequest] being built.
         * @param headers [HashMap]
         * @return Reference to [UnlinkAccountRequest.Builder] with [headers] added
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Returns a completed [UnlinkAccountRequest] built by this [Builder].
         * @return [UnlinkAccountRequest]
         */
        fun create() = UnlinkAccountRequest(this)
    }
}
