/*
 * Carries the email address and headers for an email status lookup. The nested Builder stores
 * them, and create() calls the private constructor, which throws IllegalStateException when no
 * email was set.
 */
package com.valroto.android.foxkit.profile.api.requests

/**
 * Specifies input for an email status lookup.
 */
class EmailStatusRequest private constructor(builder: Builder) {
    val email: String = builder.email ?: throw IllegalStateException("email must be set for a proper request to be formed.")
    val headers: HashMap<String, String> = builder.headers

    /**
     * Unlike the headers, the email itself is written into the string.
     */
    override fun toString(): String = "EmailStatusRequest {email='$email'}"

    /**
     *  Builder for creating a [EmailStatusRequest] instance.
     */
    class Builder {
        internal var email: String? = null
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setEmail(email: String) = apply { this.email = email }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = EmailStatusRequest(this)
    }
}
