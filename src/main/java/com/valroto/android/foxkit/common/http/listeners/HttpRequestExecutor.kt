package com.valroto.android.foxkit.common.http.listeners

import com.valroto.android.foxkit.common.http.request.HttpRequest

/**
 * Interface for performing HTTP requests.
 */
interface HttpRequestExecutor {
    /**
     * Executes a HTTP request by making a network call.
     *
     * @param httpRequest - HttpRequest with config to make HTTP request
     * @param callback - Callback for success or error
     */
    fun execute(httpRequest: HttpRequest, callback: HttpResponseCallback?)

    /**
     * Takes no request, so it applies to the executor as a whole, not to one call.
     */
    fun cancel()
}
