package com.privoza.delta.common.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Interceptor that can be added to an okhttp client to dynamically alter requests. Requires adding
 * each custom interceptor per URL (ignoring the query) beforehand; it is used for one request only.
 */
class DynamicInterceptor : Interceptor {

    private val interceptors: MutableMap<String, Interceptor> = ConcurrentHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.toString().split("?")[0]
        // remove makes each registration apply to one request only. Unmatched requests proceed
        // unchanged.
        return interceptors.remove(path)?.intercept(chain) ?: DefaultInterceptor.intercept(chain)
    }

    fun addInterceptor(url: String, interceptor: Interceptor?) {
        // A null interceptor leaves any earlier registration for this path in place.
        if (interceptor == null) return
        val path = url.split("?")[0]
        interceptors[path] = interceptor
    }

    object DefaultInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }
}
