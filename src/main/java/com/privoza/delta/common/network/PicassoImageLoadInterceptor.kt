package com.privoza.delta.common.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Provides a callback for an interceptor that returns metrics on image load and duration.
 * Implementers of the callback decide how to use these metrics.
 */
abstract class PicassoImageLoadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The timing covers chain.proceed only, so body download after the headers is not
        // included.
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(request)
        val contentLengthHeader = response.header("Content-Length")
        val imageUrl = request.url.toString()
        val loadTimeMs = System.currentTimeMillis() - startTime
        // Whole kilobytes, rounded down: 2047 bytes gives 1. The value is null when the header is
        // missing or not numeric.
        val payloadSizeKb = contentLengthHeader?.toLongOrNull()?.let { it / 1024 }
        onLoadImage(imageUrl, loadTimeMs, payloadSizeKb)
        return response
    }

    abstract fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?)


}
