/*
 * Posts a batch of New Relic events as one JSON body and turns the asynchronous
 * HttpRequestExecutor callback into a suspending call. NewRelicHttpGateway serializes the list
 * with Gson and takes its headers from NewRelicHeaderFactory, which supplies only the insert-key
 * header. It then resumes the coroutine from whichever callback fires: success returns the
 * response, cancellation returns null and failure throws the error item's exception.
 */
package com.valroto.android.foxkit.common.newrelic

import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private const val NEW_RELIC_API_KEY_HEADER_KEY = "X-Insert-Key"

internal class NewRelicHttpGateway(
    private val httpRequestExecutor: HttpRequestExecutor,
    private val newRelicHeaderFactory: NewRelicHeaderFactory
) : NewRelicGateway {
    private val gson = Gson()

    /**
     * The coroutine stays suspended until the executor calls one of the callback methods. If none
     * is ever called the caller never resumes, and a second call would throw because a
     * continuation can be resumed only once.
     */
    override suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        events: List<NewRelicEventRequest>
    ) = suspendCoroutine<ResponseItem?> { continuation ->
        val requestPayload = RequestPayload.StringRequestPayload(
            "application/json; charset=utf-8",
            gson.toJson(events)
        )
        val request = HttpRequest(
            url = url,
            method = HttpMethod.POST,
            headers = newRelicHeaderFactory.createRequiredNewRelicHeaders(apiKey),
            payload = requestPayload
        )

        val callback = object : HttpResponseCallback {
            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                continuation.resumeWithException(httpErrorItem.exception)
            }

            override fun onSuccess(response: ResponseItem) {
                continuation.resume(response)
            }

            override fun onCancelled() {
                // Null lets callers tell a cancelled request apart from a failed one, which
                // arrives as an exception.
                continuation.resume(null)
            }
        }

        httpRequestExecutor.execute(
            httpRequest = request,
            callback = callback
        )
    }
}

/**
 * The headers every New Relic insert request needs: the insert key.
 */
internal class NewRelicHeaderFactory {
    fun createRequiredNewRelicHeaders(apiKey: String): Map<String, String> =
        mapOf(NEW_RELIC_API_KEY_HEADER_KEY to apiKey)
}
