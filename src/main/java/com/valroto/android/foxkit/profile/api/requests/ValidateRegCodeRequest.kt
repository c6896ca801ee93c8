package com.valroto.android.foxkit.profile.api.requests

/**
 * A request class to be used for operations against a regCode validation endpoint.
 *
 * This constructor is private and should be created using the [ValidateRegCodeRequest.Builder] and
 * the included DSL function [validateRegCodeRequest]
 * @constructor Returns a [ValidateRegCodeRequest]
 * @param builder [Builder]
 */
class ValidateRegCodeRequest private constructor(builder: Builder) {
    val regCode = builder.regCode ?: throw IllegalArgumentException("reg code must be set for a proper request to be formed.")
    /**
     * Shares the builder's HashMap instead of copying it, and is empty when setHeaders was not
     * called.
     */
    val headers = builder.headers

    /**
     * Returns a [String] representation of this [ValidateRegCodeRequest]
     */
    override fun toString() =
            "ValidateRegCodeRequest {regCode='$regCode'}"

    /**
     * A builder pattern implementation for [ValidateRegCodeRequest]
     */
    class Builder {
        /**
         * Null until setRegCode is called; the private setter confines writes to the set methods.
         */
        internal var regCode: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Sets the [regCode] for the [ValidateRegCodeRequest] being built.
         * @param regCode [String] registration code to validate
         * @return Reference to [ValidateRegCodeRequest.Builder] with [regCode] added
         */
        fun setRegCode(regCode: String) = apply { this.regCode = regCode }

        /**
         * Sets the [headers] for the [ValidateRegCodeRequest] being built.
         * @param headers [HashMap]
         * @return Reference to [ValidateRegCodeRequest.Builder] with [headers] added
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Returns a completed [ValidateRegCodeRequest] built by this [Builder].
         * @return [ValidateRegCodeRequest]
         * @throws IllegalArgumentException
         */
        @Throws(IllegalArgumentException::class)
        fun create() = ValidateRegCodeRequest(this)
    }
}
