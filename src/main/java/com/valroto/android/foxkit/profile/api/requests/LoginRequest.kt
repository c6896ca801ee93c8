package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Receipt
import java.util.HashMap

/**
 * The `LoginRequest` class represents the model for requesting a login with any of the supported login providers.
 *
 * It should be created using the [LoginRequest.Builder] builder class.
 */
class LoginRequest private constructor(builder: Builder) {

    /**
     * The email address to be used to login with.
     */
    val email: String

    /**
     * The password to be used to login with.
     */
    val password: String

    /**
     * The device ID to be used to login with.
     */
    val deviceId: String

    /**
     * The facebook token to used to login with.
     */
    val facebookToken: String

    /**
     * The google token to use to login with.
     */
    val googleToken: String

    /**
     * Passed in receipts from established subscription if they exist
     */
    val receipts: List<Receipt>

    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String>

    /**
     * Every field is optional, so create() never throws. A string left unset or set to null
     * becomes "", so later code cannot tell "not given" from an empty value.
     */
    init {
        this.email = builder.getEmail() ?: ""
        this.password = builder.getPassword() ?: ""
        this.deviceId = builder.getDeviceId() ?: ""
        this.facebookToken = builder.getFacebookToken() ?: ""
        this.googleToken = builder.getGoogleToken() ?: ""
        // Defaults to an empty list when setReceipts() is never called, so receipts is never null.
        this.receipts = builder.getReceipts()
        // The request holds the same map instance as the builder, with no copy. Changes made to it
        // through the builder after create() are visible in the request.
        this.headers = builder.getHeaders()
    }

    /**
     * This is open, unlike the other request builders, so it can be subclassed. The getters are
     * internal and stay hidden from callers outside the module.
     */
    open class Builder {
        private var email: String? = null

        internal fun getEmail(): String? {
            return this.email
        }

        private var password: String? = null

        internal fun getPassword(): String? {
            return this.password
        }

        private var deviceId: String? = null

        internal fun getDeviceId(): String? {
            return this.deviceId
        }

        private var facebookToken: String? = null

        internal fun getFacebookToken(): String? {
            return this.facebookToken
        }

        private var googleToken: String? = null

        internal fun getGoogleToken(): String? {
            return this.googleToken
        }

        private var receipts: List<Receipt> = emptyList()

        internal fun getReceipts(): List<Receipt> {
            return this.receipts
        }

        private var headers: HashMap<String, String> = HashMap()

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        /**
         * Takes a non-null String, so once set, email cannot be cleared back to the "" default
         * through this builder.
         */
        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setGoogleToken(googleToken: String?): Builder {
            this.googleToken = googleToken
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

        fun create(): LoginRequest {
            return LoginRequest(this)
        }
    }

    /**
     * Lists every field except headers.
     */
    override fun toString(): String {
        return "LoginRequest {" +
                "email='" + email + '\''.toString() +
                ", password='" + password + '\''.toString() +
                ", deviceId='" + deviceId + '\''.toString() +
                ", facebookToken='" + facebookToken + '\''.toString() +
                ", googleToken='" + googleToken + '\''.toString() +
                ", receipts='" + receipts + '\''.toString() +
                '}'.toString()
    }
}
