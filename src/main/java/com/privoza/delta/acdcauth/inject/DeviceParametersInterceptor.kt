/*
 * Adds query parameters to each OkHttp request, reading their values from AcdcApi at request time.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.data.AcdcApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names this device on every request: its id, model and OS, as query parameters.
 */
class DeviceParametersInterceptor(private val acdcApi: AcdcApi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends rather than replaces, so a parameter already on the URL is
        // kept next to the new one. OkHttp encodes the values.
        val url = request.url.newBuilder()
            .addQueryParameter(DEVICE_ID, acdcApi.deviceId)
            .addQueryParameter(DEVICE_MODEL, acdcApi.deviceModel.orEmpty())
            .addQueryParameter(OS_NAME, acdcApi.deviceOsName.orEmpty())
            .build()
        // Only the URL changes. Headers, method and body are copied from the original request.
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private companion object {
        const val DEVICE_ID = "deviceId"
        const val DEVICE_MODEL = "deviceModel"
        const val OS_NAME = "osName"
    }
}
