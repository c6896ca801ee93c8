package com.privoza.delta.common.error

import java.io.IOException

/**
 * A response the app cannot use; responseCode is the HTTP code when one is known, else 0.
 */
class InvalidResponseException @JvmOverloads constructor(
    message: String?,
    val responseCode: Int = 0
) : IOException(message) {

    companion object {
        /** A response whose code the caller has no handling for. */
        @JvmStatic
        fun getUnhandledResponseCodeError(responseCode: Int, message: String?): InvalidResponseException =
            InvalidResponseException("Unhandled response code $responseCode: $message", responseCode)
    }
}
