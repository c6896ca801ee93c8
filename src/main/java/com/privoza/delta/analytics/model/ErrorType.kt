package com.privoza.delta.analytics.model

/**
 * Where an error reported to analytics comes from. [errorType] is the string the event data
 * carries; [getErrorType] reads it back.
 */
enum class ErrorType(val errorType: String) {
    CLIENT_SIDE("client side"),
    SERVER_SIDE("server side"),
    LOAD_ERROR("load error"),
    PLAYBACK_ERROR("playback error"),
    INVALID_FORM_INPUT("invalid form input");

    companion object {
        /**
         * The type named [errorType], ignoring case; null when nothing matches.
         */
        @JvmStatic
        fun getErrorType(errorType: String?): ErrorType? =
            values().firstOrNull { it.errorType.equals(errorType, ignoreCase = true) }
    }
}
