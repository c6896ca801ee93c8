package com.valroto.android.video.player.api.exceptions

import retrofit2.HttpException

/**
 * Exception to lift and expose the http status code of an http error.
 *
 */
class AFPHttpException(
    val statusCode: Int,
    val statusMessage: String,
    responseBody: String?
) : Exception(statusMessage) {

    /**
     * Falls back to the status message when the server sent no error body, so responseBody is
     * never null.
     */
    val responseBody: String = responseBody ?: statusMessage

    companion object {

        /**
         * Create an AFPHttpException from a retrofit HttpException and pull the response body out of
         * errorBody of the server response.
         */
        @JvmStatic
        fun fromHttpException(httpException: HttpException): AFPHttpException {
            val code = httpException.code()
            val message = httpException.message()
            // string() reads and closes the OkHttp error body, so it can be read only once. A
            // missing response or body gives null.
            val body = httpException.response()?.errorBody()?.string()

            return AFPHttpException(code, message, body)
        }
    }
}
