/*
 * Sends one GET request that reports the user's opt-out choice together with the advertising ID,
 * and turns the outcome into a TrackingRequestResult. performRequest builds the URL with
 * createTrackingRequestUrl, runs the blocking call on the IO dispatcher, and maps the response
 * with parseHttpResponse. A URL that cannot be parsed, a request that fails with IOException and a
 * non-2xx status all become Failure.
 */
package com.privoza.delta.myaccount.ccpa

import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestDelegate.TrackingRequestResult

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class CcpaTrackingDelegate @Inject constructor(
    private val httpClient: OkHttpClient,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val adIdProvider: AdIdProvider
) : CcpaTrackingRequestDelegate {

    override suspend fun performRequest(url: String, hasOptedOut: Boolean): TrackingRequestResult {
        Timber.tag(LOG_TAG).d("Tracking request url: $url")
        // If the string does not parse as a URL, Failure is returned without sending any request.
        createTrackingRequestUrl(url, hasOptedOut)?.let {
            // execute() blocks, so the call runs on the IO dispatcher. A call that gets no
            // response, such as one made offline, becomes Failure without a status code.
            return withContext(coroutineDispatcherProvider.io()) {
                val request = Request.Builder()
                    .url(it)
                    .build()

                return@withContext try {
                    httpClient.newCall(request)
                        .execute()
                        .use { response -> parseHttpResponse(response) }
                } catch (e: IOException) {
                    TrackingRequestResult.Failure(message = "Request failed: $e")
                }
            }
        } ?: return TrackingRequestResult.Failure(
            message = "Failed to create url from: $url"
        )
    }

    /**
     * isSuccessful means a code from 200 to 299, so 204 gives Success(204) and 500 gives
     * Failure(500, ...).
     */
    internal fun parseHttpResponse(response: Response) = if (response.isSuccessful) {
        TrackingRequestResult.Success(statusCode = response.code)
    } else {
        TrackingRequestResult.Failure(
            statusCode = response.code,
            message = "Response: $response"
        )
    }

    private suspend fun createTrackingRequestUrl(urlString: String, hasOptedOut: Boolean): HttpUrl? {
        Timber.tag(LOG_TAG).d("User has selected the opt out value: $hasOptedOut")
        return urlString.toHttpUrlOrNull()?.newBuilder()?.run {
            addQueryParameter(QUERY_PARAM_KEY_PRIVACY_TOGGLE, if (hasOptedOut) OPT_OUT_VALUE_TRUE else OPT_OUT_VALUE_FALSE)
        }?.run {
            // This runs on the caller's dispatcher, because the URL is built before the switch to
            // IO.
            addQueryParameter(QUERY_PARAM_KEY_AAID_ID, adIdProvider.getAdId())
        }?.build()
    }

    companion object {
        const val LOG_TAG = "CcpaTrackingDelegate"

        const val QUERY_PARAM_KEY_PRIVACY_TOGGLE = "_kpa_do_not_sell"
        const val OPT_OUT_VALUE_TRUE = "y"
        const val OPT_OUT_VALUE_FALSE = "n"
        const val QUERY_PARAM_KEY_AAID_ID = "_kuid"
    }
}
