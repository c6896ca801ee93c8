/*
 * Watches each OkHttp response and, for every unsuccessful one, builds a `ConvivaError` and passes
 * it to the callback along with a Retrofit `HttpException` and the request. The response itself
 * goes back up the chain unchanged.
 */
package com.valroto.android.video.player.api.models

import com.valroto.android.video.player.api.exceptions.AFPHttpException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

class ConvivaErrorInterceptor(
    private val checkUrl: String,
    callback: (httpException: HttpException, error: ConvivaError, request: Request) -> Unit,
) : Interceptor {
    private val callback: (HttpException, ConvivaError, Request) -> Unit = callback

    @Suppress("MagicNumber")
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val httpException = response.toHttpException()
            // This is a substring check, so any `checkUrl` that contains the failed request's host
            // marks the error as a selector error. Every other failure is treated as preplay.
            val errorType: ConvivaError.APIType = if (checkUrl.contains(response.request.url.host)) {
                ConvivaError.APIType.SEL
            } else {
                ConvivaError.APIType.PRE
            }

            val convivaError = ConvivaError(
                errorType,
                AFPHttpException.fromHttpException(httpException)
            )
            callback(httpException, convivaError, response.request)
        }

        return response
    }

    private fun Response.toHttpException(): HttpException {
        // `peekBody` copies the body without consuming it, so callers further up can still read
        // the original response. With no body, the HTTP status message is used instead.
        val errorMsg = body?.let { peekBody(Long.MAX_VALUE).string() } ?: message
        // Marked as HTML because the preplay handler in `ConvivaError` parses the body with Jsoup.
        val body = errorMsg.toResponseBody("text/html".toMediaType())
        val errorResponse = retrofit2.Response.error<Any>(body, this)
        return HttpException(errorResponse)
    }
}
