package com.privoza.delta.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the service the device's country ("X-User-Country-Code"), by which it picks the content
 * and rights of that country; a device without a country sends none.
 */
object CountryCodeInterceptor : Interceptor {

    private const val COUNTRY_CODE = "X-User-Country-Code"

    override fun intercept(chain: Interceptor.Chain): Response {
        val country = Locale.getDefault().country
        val request = chain.request()
        return chain.proceed(
            if (country.isEmpty()) request else request.newBuilder().header(COUNTRY_CODE, country).build()
        )
    }
}
