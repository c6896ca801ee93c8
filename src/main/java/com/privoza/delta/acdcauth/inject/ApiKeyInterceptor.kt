/*
 * Adds a header to each OkHttp request before passing it down the chain.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.data.AcdcApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the auth API's key with every request.
 */
class ApiKeyInterceptor(private val acdcApi: AcdcApi) : Interceptor {

    /**
     * header() replaces any existing x-api-key value. The key is read from acdcApi on every
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(X_API_KEY, acdcApi.apiKey).build())

    private companion object {
        const val X_API_KEY = "x-api-key"
    }
}
