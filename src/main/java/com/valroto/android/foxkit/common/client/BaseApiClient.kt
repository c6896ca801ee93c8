/*
 * Turns HTTP outcomes into FoxKitResponse results and delivers them on a handler. Subclasses build
 * request headers with getHeaders from the current configuration and hand the callback from
 * getHttpResponseCallback to the request executor. On success, a string body is parsed with Gson
 * into the caller's class, and an empty body is replaced by the supplied empty response. Failures
 * are wrapped as FoxKitResponse.Failure, and HTTP-level failures are also logged to analytics.
 * Every result passes through notifyWithHandler, which posts to the handler (the main looper by
 * default) and then runs the post-runnable hook.
 */
package com.valroto.android.foxkit.common.client

import android.os.Handler
import android.os.Looper
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor

/**
 * getHeaders adds this header only when the configuration's apiKey is non-null.
 */
private const val HEADER_API_KEY = "x-api-key"

/**
 * jwtAccessToken is stored under this header exactly as given; no scheme prefix is added here.
 */
private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * The default executor receives the interceptor value present at construction, so assigning a new
 * interceptor afterwards does not change that executor.
 */
abstract class BaseApiClient<T : BaseClientConfiguration>(
    clientConfiguration: T,
    analyticsClient: AnalyticsClient? = null,
    protected var interceptor: Interceptor? = null,
    protected val okHttpRequestExecutor: HttpRequestExecutor = OkHttpRequestExecutor(interceptor = interceptor),
    protected val handler: Handler = Handler(Looper.getMainLooper()),
    gson: Gson = Gson()
) {

    /**
     * The configuration requests read. Clients replace it through setClientConfiguration.
     */
    protected var baseClientConfiguration: T = clientConfiguration
        private set

    protected val clientConfiguration: T
        /**
         * Reads through to baseClientConfiguration, so getHeaders picks up a configuration swapped
         * in by setClientConfiguration.
         */
        @JvmName("currentClientConfiguration") get() = baseClientConfiguration

    protected fun setClientConfiguration(applicationClientConfiguration: T) {
        baseClientConfiguration = applicationClientConfiguration
    }

    var analyticsClient: AnalyticsClient? = analyticsClient
        protected set

    var gson: Gson = gson
        protected set

    /**
     * Called right after the result has been posted to the handler
     */
    protected var postRunnableHook: () -> Unit = {}
        private set

    protected fun setPostRunnableHook(postRunnableHook: () -> Unit) {
        this.postRunnableHook = postRunnableHook
    }

    /**
     * A new map is built on each call, so callers can add to it without affecting later requests.
     */
    protected fun getHeaders(): HashMap<String, String> =
        HashMap<String, String>().apply {
            this@BaseApiClient.clientConfiguration.apiKey?.also {
                this[HEADER_API_KEY] = it
            }

            this@BaseApiClient.clientConfiguration.jwtAccessToken?.also {
                this[HEADER_AUTHORIZATION] = it
            }
        }

    /**
     * putAll overwrites defaults on a key clash. For example, extra {"Authorization": "x"}
     * replaces the configuration's token.
     */
    protected fun getHeaders(additionalHeaders: Map<String, String>): Map<String, String> {
        return getHeaders().apply {
            if (additionalHeaders.isNotEmpty()) {
                this.putAll(additionalHeaders)
            }
        }
    }

    protected fun <T : EmptyStateInfo> getHttpResponseCallback(
        emptyResponse: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        identifier: String? = null,
        tClass: Class<T>
    ): HttpResponseCallback =
        object : HttpResponseCallback {

            override fun onSuccess(response: ResponseItem) {
                handleValidHttpResponse(response, emptyResponse, foxKitResponseCallback, tClass, identifier)
            }

            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                handleHttpResponseFailure(httpErrorItem, foxKitResponseCallback, identifier)
            }

            // A cancelled request posts nothing, so the FoxKitResponseCallback is never called for
            // it.
            override fun onCancelled() {}
        }

    /**
     * Picks the success payload by response type and passes the response's status code through
     * unchanged.
     */
    fun <T : EmptyStateInfo> handleValidHttpResponse(
        responseItem: ResponseItem,
        emptyResponse: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        tClass: Class<T>,
        identifier: String? = null
    ) {
        when (responseItem) {
            is ResponseItem.StringResponseItem -> {
                try {
                    val responseData = gson.fromJson(responseItem.response, tClass)
                    handleResponseSuccess(
                        responseItem.statusCode,
                        responseData,
                        foxKitResponseCallback,
                        identifier
                    )
                } catch (e: JsonSyntaxException) {
                    // A malformed body becomes a GenericErrorItem failure and skips analytics,
                    // unlike the HTTP failures in handleHttpResponseFailure.
                    handleNonHttpFailure(e, foxKitResponseCallback, identifier)
                }
            }

            is ResponseItem.EmptyResponseItem -> {
                // A body-less reply still counts as success, and the caller's emptyResponse
                // instance is used as the data.
                handleResponseSuccess(responseItem.statusCode, emptyResponse, foxKitResponseCallback, identifier)
            }
        }
    }

    /**
     * Returns the Boolean from handler.post. A null callback still posts an empty block, and the
     * hook still runs.
     */
    protected fun <T : EmptyStateInfo> handleResponseSuccess(
        httpStatusCode: HttpStatusCode,
        responseData: T,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        identifier: String? = null
    ): Boolean =
        notifyWithHandler {
            foxKitResponseCallback?.onSuccess(
                FoxKitResponse.Success(
                    httpStatusCode,
                    responseData,
                    identifier
                )
            )
        }

    /**
     * Shared by handleNonHttpFailure and handleHttpResponseFailure, so every failure reaches the
     * caller through the same posted path.
     */
    protected fun <T : EmptyStateInfo> handleResponseFailure(
        foxKitErrorItem: FoxKitErrorItem,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        identifier: String? = null
    ): Boolean =
        notifyWithHandler {
            foxKitResponseCallback?.onFailure(
                FoxKitResponse.Failure(
                    foxKitErrorItem,
                    identifier
                )
            )
        }

    protected fun <T : EmptyStateInfo> handleNonHttpFailure(
        exception: Exception,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        identifier: String? = null
    ) {
        handleResponseFailure(FoxKitErrorItem.GenericErrorItem(exception), foxKitResponseCallback, identifier)
    }

    fun <T : EmptyStateInfo> handleHttpResponseFailure(
        foxKitErrorItem: FoxKitErrorItem,
        foxKitResponseCallback: FoxKitResponseCallback<T>?,
        identifier: String? = null
    ) {
        // Logging happens on the calling thread, before the failure is posted.
        analyticsClient?.logEvent(foxKitErrorItem)
        handleResponseFailure(foxKitErrorItem, foxKitResponseCallback, identifier)
    }

    /**
     * Helper function to post the action to the handler
     * and then run the post-runnable hook
     */
    protected fun notifyWithHandler(block: () -> Unit): Boolean =
        handler.post {
            block()
        }.also {
            postRunnableHook()
        }
}
