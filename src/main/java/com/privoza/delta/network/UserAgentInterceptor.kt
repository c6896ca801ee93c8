/*
 * Each request is copied with its User-Agent header set to the provider's value at that moment;
 * header() replaces any existing value rather than adding a second one.
 */
package com.privoza.delta.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the provider's User-Agent with every request.
 */
class UserAgentInterceptor(private val userAgentProvider: UserAgentProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(USER_AGENT, userAgentProvider.userAgent).build())

    private companion object {
        const val USER_AGENT = "User-Agent"
    }
}
