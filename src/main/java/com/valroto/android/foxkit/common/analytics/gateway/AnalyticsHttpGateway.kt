/*
 * Sends a batch of analytics events as one JSON POST and turns the callback-based executor into a
 * suspending call. The URL comes from getUrl, the headers from the injected header factory and the
 * body from Gson. The executor's callback then resumes the suspended caller with the response,
 * with null, or with an exception.
 */
package com.valroto.android.foxkit.common.analytics.gateway

import com.valroto.android.foxkit.common.analytics.client.internal.adapter.adapt
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AnalyticsHttpGateway(
    private val httpRequestExecutor: HttpRequestExecutor,
    private val analyticsHeaderFactory: AnalyticsHeaderFactory
) : HttpGatewayInterface {

    override suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        tracker: String,
        events: List<AnalyticsEventRequest>
    ) = suspendCoroutine<ResponseItem?> { continuation ->
        val gson = Gson()
        // Each branch resumes the continuation, and suspendCoroutine allows only one resume, so
        // the executor must call exactly one of these per request.
        val httpResponseCallback: HttpResponseCallback =
            object : HttpResponseCallback {
                override fun onSuccess(response: ResponseItem) {
                    continuation.resume(response)
                }

                override fun onCancelled() {
                    // Cancellation is not treated as an error: the caller gets null instead of a
                    // response.
                    continuation.resume(null)
                }

                override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                    // The failure's exception is rethrown at the caller's suspension point.
                    continuation.resumeWithException(httpErrorItem.exception)
                }
            }
        // New Relic gets the event list serialized as it is; every other tracker gets the output
        // of adapt serialized instead.
        val httpRequest = HttpRequest(
            getUrl(url, apiKey, tracker),
            HttpMethod.POST,
            analyticsHeaderFactory.createRequiredHeaders(apiKey, tracker), RequestPayload.StringRequestPayload(
                "application/json; charset=utf-8",
                if (tracker == Tracker.NEW_RELIC.toString()) gson.toJson(events) else gson.toJson(
                    adapt(events)
                ),
            )
        )
        httpRequestExecutor.execute(httpRequest, httpResponseCallback)
    }
}
