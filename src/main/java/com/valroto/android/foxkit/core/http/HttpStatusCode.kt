package com.valroto.android.foxkit.core.http

/**
 * An HTTP status: the numeric code and its reason phrase.
 */
data class HttpStatusCode(val code: Int, val message: String) {

    /**
     * 2xx codes are successful.
     */
    fun isSuccessful(): Boolean = code in 200..299

    override fun toString(): String = "$code $message"

    companion object {
        @JvmField
        val OK = HttpStatusCode(200, "OK")

        private val reasonPhrases = mapOf(
            200 to "OK", 201 to "Created", 202 to "Accepted", 204 to "No Content",
            301 to "Moved Permanently", 302 to "Found", 304 to "Not Modified",
            400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found",
            409 to "Conflict", 422 to "Unprocessable Entity", 429 to "Too Many Requests",
            500 to "Internal Server Error", 502 to "Bad Gateway", 503 to "Service Unavailable",
            504 to "Gateway Timeout"
        )

        /**
         * The status for a numeric code, with its standard reason phrase ("" for an unlisted code).
         */
        @JvmStatic
        fun fromStatusCode(code: Int): HttpStatusCode = HttpStatusCode(code, reasonPhrases[code] ?: "")
    }
}
