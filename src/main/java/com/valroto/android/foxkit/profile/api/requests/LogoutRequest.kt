package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * The `LogoutRequest` class represents the model for requesting a logout with any of the supported login providers.
 *
 * It should be created using the [LogoutRequest.Builder] builder class.
 */
class LogoutRequest private constructor(builder: Builder) {
    /**
     * Extra headers for the request. Optional.
     */
    val headers: HashMap<String, String>

    /**
     * Headers is the only field. It defaults to an empty map, which is shared with the builder
     * rather than copied.
     */
    init {
        this.headers = builder.getHeaders()
    }

    class Builder {
        private var headers: HashMap<String, String> = HashMap()

        internal fun getHeaders(): HashMap<String, String> {
            return this.headers
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LogoutRequest {
            return LogoutRequest(this)
        }
    }
}
