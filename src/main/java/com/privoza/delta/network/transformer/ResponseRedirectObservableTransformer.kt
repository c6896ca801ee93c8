package com.privoza.delta.network.transformer

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import retrofit2.Response
import timber.log.Timber

/**
 * An Observable transformer for executing a new request to [urlToRedirectTo] if the
 * [responseFilters] did not pass or the upstream fails.  This new request uses the provided [headers].
 *
 * The [parser] must be able to parse the response body of the new request, and the class to parse the
 * body into is [convertedTypeClass].
 *
 * Note this utilizes a broadcast for a service downstream that may care if the request filter passed
 * or not.
 *
 * @param context a Context whose application Context is used for the broadcasts
 * @param parser a JsonParser for converting the new response
 * @param urlToRedirectTo the url to get the new response from
 * @param headers the headers to make the request with - can be null
 * @param convertedTypeClass the class to convert the response to
 * @param responseFilters a [List] of filters a response must all pass to avoid the new request
 * @param defaultErrorType the object to pass to the downstream Observable if any conversion or call execution fails
 */
class ResponseRedirectObservableTransformer<T>(
    context: Context,
    private val parser: JsonParser,
    private val urlToRedirectTo: String,
    private val headers: Map<String, String>?,
    private val convertedTypeClass: Class<T>,
    val responseFilters: List<Predicate<Response<T>>>,
    private val defaultErrorType: T
) : ObservableTransformer<Response<T>, T> {

    private val timeoutSeconds = 60L

    /**
     * The application Context is kept so the transformer does not hold on to a shorter-lived
     * Context.
     */
    private val appContext: Context = context.applicationContext

    @Suppress("CheckResult")
    override fun apply(upstream: Observable<Response<T>>): Observable<T> {
        // A failed filter throws, which turns into an error, so onErrorReturn makes the redirect
        // request for both filter failures and upstream errors. That blocking call runs on the io
        // thread set by observeOn.
        return upstream
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .filter { response ->
                val didPassFilters = responseFilters.all { it.test(response) }

                // The availability broadcast is sent before throwing so listeners learn of it even
                // though the response is replaced.
                if (!didPassFilters) {
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("action_server_unavailable"))
                    throw InvalidResponseException("Didn't pass the filters")
                } else {
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("action_server_available"))
                    true
                }
            }
            .onErrorReturn { Response.success(getDataFromNewRequest()) }
            .flatMap { response ->
                try {
                    // In RxJava 2, just(null) throws NullPointerException, so a null body ends up
                    // as defaultErrorType.
                    Observable.just(response.body())
                } catch (e: Throwable) {
                    Timber.w(e, "Caught when obtaining the response body.")
                    Observable.just(defaultErrorType)
                }
            }
    }

    private fun getDataFromNewRequest(): T {
        val myRequestBuilder = Request.Builder()

        // A null or empty map adds no headers; header() replaces any earlier value with the same
        // name.
        if (headers?.size ?: 0 > 0) {
            headers?.keys?.forEach {
                headers[it]?.let { value -> myRequestBuilder.header(it, value) }
            }
        }

        // toHttpUrlOrNull gives null for schemes other than http and https, which yields the
        // default value.
        val url = URL(urlToRedirectTo).toHttpUrlOrNull() ?: return defaultErrorType
        myRequestBuilder.url(url)

        val myRequest = try {
            myRequestBuilder.build()
        } catch (e: IllegalStateException) {
            Timber.w(e, "Caught when building the request.")
            return defaultErrorType
        }

        // A new client is built per redirect, with 60-second connect and read timeouts.
        val myClient = OkHttpClientBuilder.build()
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()

        val myResponse = try {
            myClient.newCall(myRequest).execute()
        } catch (e: IOException) {
            Timber.w(e, "Caught when executing the request.")
            return defaultErrorType
        }

        // The block returns from the function whenever a body exists, so the lines below run only
        // for a null body.
        myResponse.body?.apply {
            return try {
                parser.fromJson(this, convertedTypeClass) ?: defaultErrorType
            } catch (e: JsonSyntaxException) {
                Timber.w(e, "Caught when converting using JsonParser")
                return defaultErrorType
            } catch (e: JsonIOException) {
                Timber.w(e, "Caught when converting using JsonParser")
                return defaultErrorType
            } catch (e: Error) {
                Timber.w(e, "Caught when instantiating the reader")
                return defaultErrorType
            } finally {
                myResponse.close()
            }
        }

        Timber.w("The response body is null.")
        return defaultErrorType
    }
}
