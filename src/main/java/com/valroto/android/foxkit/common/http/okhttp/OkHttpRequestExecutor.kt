/*
 * Sends requests on a client derived from the injected OkHttp client. execute turns an HttpRequest
 * into an OkHttp Request (url, query parameters, headers, method and body) and enqueues it.
 * runningCalls tracks each enqueued call until its callback removes it, so cancel can reach every
 * unfinished call. A completed response is read and closed, then passed to deliver, which maps it
 * to success or failure.
 */
package com.valroto.android.foxkit.common.http.okhttp

import com.valroto.android.foxkit.common.http.HttpException
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.utils.Utils
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.ErrorItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Limit for the whole call, from connecting through reading the response body, applied to every
 * call of this executor.
 */
const val CALL_TIMEOUT_SECONDS = 15L
const val TAG = "OkHttpRequestExecutor"
const val ERROR_MESSAGE_NULL_EMPTY_URL = "Url cannot be null or empty"

val EMPTY_BYTE_ARRAY = byteArrayOf()
/**
 * Zero-length body for POST and PUT without a payload, since OkHttp rejects those methods with a
 * null body.
 */
val EMPTY_REQUEST: RequestBody = EMPTY_BYTE_ARRAY.toRequestBody(null, 0, 0)

/**
 * Runs HttpRequests asynchronously on OkHttp. A 2xx answer goes to onSuccess (a StringResponseItem
 * when it has a body, an EmptyResponseItem otherwise), any other status to onFailure as an
 * HttpErrorItem, a transport error as a GenericErrorItem, and a cancelled call to onCancelled.
 * Callbacks run on OkHttp's threads.
 */
class OkHttpRequestExecutor(
    okHttpClient: OkHttpClient = OkHttpClient(),
    interceptor: Interceptor? = null
) : HttpRequestExecutor {

    // newBuilder shares the given client's pool and settings while only this copy gets the timeout
    // and interceptor; the caller's client stays unchanged.
    private val okHttpClient: OkHttpClient = okHttpClient.newBuilder()
        .callTimeout(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply { interceptor?.let { addInterceptor(it) } }
        .build()

    // Synchronized because OkHttp callback threads remove entries while execute and cancel may run
    // on other threads.
    private val runningCalls: MutableSet<Call> = Collections.synchronizedSet(HashSet())

    override fun execute(httpRequest: HttpRequest, callback: HttpResponseCallback?) {
        // A bad url, a method and body that do not match, or an invalid header throws
        // IllegalArgumentException; it is reported as a GenericErrorItem and nothing is enqueued.
        val request = try {
            buildRequest(httpRequest)
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, e.message, e)
            callback?.onFailure(FoxKitErrorItem.GenericErrorItem(e))
            return
        }
        val call = okHttpClient.newCall(request)
        // Added before enqueue so the callback's remove cannot run first and leave a finished call
        // in the set.
        runningCalls.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runningCalls.remove(call)
                // OkHttp reports a cancelled call through onFailure too; isCanceled routes that
                // case to onCancelled.
                if (call.isCanceled()) {
                    callback?.onCancelled()
                } else {
                    callback?.onFailure(FoxKitErrorItem.GenericErrorItem(e))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                runningCalls.remove(call)
                val body = try {
                    // use closes the response even when reading fails; a missing body becomes an
                    // empty string.
                    response.use { it.body?.string().orEmpty() }
                } catch (e: IOException) {
                    // A failed body read goes the same way as a transport error; the second remove
                    // does nothing.
                    onFailure(call, e)
                    return
                }
                // With no callback the body is still read and the response closed.
                callback?.let { deliver(response, body, it) }
            }
        })
    }

    /**
     * Cancels every call of this executor that has not finished; each one reports onCancelled.
     */
    override fun cancel() {
        // Iterating a synchronized set needs its lock, so the calls are copied under it and
        // cancelled outside it.
        synchronized(runningCalls) { runningCalls.toList() }.forEach { it.cancel() }
    }

    private fun buildRequest(httpRequest: HttpRequest): Request {
        val url = httpRequest.url
        // After require, url is smart-cast to non-null for the parsing below.
        require(!url.isNullOrEmpty()) { ERROR_MESSAGE_NULL_EMPTY_URL }
        val payload = httpRequest.payload
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            if (payload is RequestPayload.UrlQueryParameters) {
                payload.queryParameters.forEach { (name, value) -> addQueryParameter(name, value) }
            }
        }.build()
        // GET and DELETE carry no body unless one is given; POST and PUT always need one.
        val body = when (payload) {
            is RequestPayload.StringRequestPayload -> payload.requestBody.toRequestBody(payload.mimeType.toMediaTypeOrNull())
            else -> if (httpRequest.method == HttpMethod.POST || httpRequest.method == HttpMethod.PUT) EMPTY_REQUEST else null
        }
        // header replaces earlier values of the same name; the enum constant's name is sent as the
        // HTTP method.
        return Request.Builder()
            .url(httpUrl)
            .apply { httpRequest.headers.forEach { (name, value) -> header(name, value) } }
            .method(httpRequest.method.name, body)
            .build()
    }

    // associate keeps only the last value of a repeated header, e.g. two Set-Cookie lines become
    // one entry.
    private fun deliver(response: Response, body: String, callback: HttpResponseCallback) {
        val statusCode = HttpStatusCode(response.code, response.message)
        val headers = response.headers.associate { it.first to it.second }
        if (response.isSuccessful) {
            callback.onSuccess(
                if (body.isEmpty()) ResponseItem.EmptyResponseItem(statusCode, headers)
                else ResponseItem.StringResponseItem(statusCode, body, headers)
            )
        } else {
            // response.request is the final request, so after a redirect this url can differ from
            // the requested one.
            val fullUrl = response.request.url.toString()
            // Response time is received minus sent time, e.g. sent at 1000 and received at 1250
            // gives 250.
            val errorItem = ErrorItem(
                httpStatusCode = statusCode,
                httpMessage = response.message,
                responseTimeInMillis = response.receivedResponseAtMillis - response.sentRequestAtMillis,
                baseUrl = Utils.getBaseUrl(fullUrl),
                urlPath = Utils.getUrlPath(fullUrl),
                fullUrl = fullUrl
            )
            // An empty error body becomes null, so the exception message is null, not empty.
            callback.onFailure(FoxKitErrorItem.HttpErrorItem(errorItem, HttpException(body.ifEmpty { null })))
        }
    }
}
