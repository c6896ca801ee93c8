/*
 * Immutable request carrying a required regCode, an isRegister flag and headers. The nested
 * Builder collects these values, and the private constructor checks them when create() runs.
 */
package com.valroto.android.foxkit.profile.api.requests

class LoginRegCodeRequest private constructor(builder: Builder) {
    val regCode: String
    val isRegister: Boolean
    val headers: HashMap<String, String>

    init {
        // A null regCode throws IllegalArgumentException out of create(). An empty string is
        // accepted.
        this.regCode = builder.regCode
                ?: throw IllegalArgumentException("reg code must be set for a proper request to be formed.")
        // The builder keeps a nullable Boolean, but here an unset flag and false both become
        // false.
        this.isRegister = builder.isRegister ?: false
        this.headers = builder.headers
    }

    override fun toString(): String {
        return "LoginRegCodeRequest {" +
                "regCode='" + regCode + '\''.toString() +
                ", isRegister='" + isRegister + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var headers: HashMap<String, String> = HashMap()
        internal var regCode: String? = null
        /**
         * Null means setIsRegister was never called.
         */
        internal var isRegister: Boolean? = null

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        fun setIsRegister(isRegister: Boolean): Builder {
            this.isRegister = isRegister
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginRegCodeRequest {
            return LoginRegCodeRequest(this)
        }
    }
}
