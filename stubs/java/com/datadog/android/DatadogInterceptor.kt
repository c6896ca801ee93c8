/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 * The real interceptor traces each request; this one passes it on unchanged.
 */
package com.datadog.android

import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
