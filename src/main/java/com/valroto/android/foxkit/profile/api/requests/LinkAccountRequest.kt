/*
 * Immutable request holding an email, an optional password, a Google and a Facebook token, and
 * headers. The nested Builder gathers these values, and the private constructor checks them when
 * create() runs. Email must be set and at least one token must be non-empty. An unset password or
 * token becomes "".
 */
package com.valroto.android.foxkit.profile.api.requests

class LinkAccountRequest private constructor(builder: Builder) {

    val headers: HashMap<String, String>
    val email: String
    val password: String
    val googleToken: String
    val facebookToken: String

    init {
        // Only a null email fails, with IllegalStateException; "" passes.
        this.email = builder.email
                ?: throw IllegalStateException("Email must be set for a proper request to be formed.")

        this.password = builder.password ?: ""
        this.googleToken = builder.googleToken ?: ""
        this.facebookToken = builder.facebookToken ?: ""
        this.headers = builder.headers

        // Runs after the ?: "" defaults, so a token set to "" counts as missing. For example,
        // googleToken "abc" alone passes, while both tokens unset or both "" throw.
        if (googleToken.isEmpty() && facebookToken.isEmpty()) {
            throw IllegalStateException(
                    "Google " +
                            "token or Facebook token must be set for a proper request to be formed."
            )
        }
    }

    /**
     * Shows *** for a non-empty secret and '' for an empty one, so the output tells which
     * credentials are present without their values. The email is printed in clear.
     */
    override fun toString(): String {
        return "LinkAccountRequest {" +
                "email='" + email + '\''.toString() +
                ", password='" + (if (password.isEmpty()) "" else "***") + '\''.toString() +
                ", googleToken='" + (if (googleToken.isEmpty()) "" else "***") + '\''.toString() +
                ", facebookToken='" + (if (facebookToken.isEmpty()) "" else "***") + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var headers: HashMap<String, String> = HashMap()
        internal var email: String? = null
        internal var password: String? = null
        internal var googleToken: String? = null
        internal var facebookToken: String? = null

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun setGoogleToken(googleToken: String): Builder {
            this.googleToken = googleToken
            return this
        }

        fun setFacebookToken(facebookToken: String): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LinkAccountRequest {
            return LinkAccountRequest(this)
        }
    }
}
