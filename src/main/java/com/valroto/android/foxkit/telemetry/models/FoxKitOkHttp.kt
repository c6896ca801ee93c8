/*
 * Supplies an OkHttp builder that carries a DatadogInterceptor, whether or not a builder is passed
 * in.
 */
package com.valroto.android.foxkit.telemetry.models

import com.datadog.android.DatadogInterceptor
import com.valroto.android.foxkit.telemetry.client.TelemetryOkHttpClientInterface
import okhttp3.OkHttpClient

class FoxKitOkHttp : TelemetryOkHttpClientInterface {
    override fun getOkHttpClientBuilder(builder: OkHttpClient.Builder?): OkHttpClient.Builder {
        // A non-null builder gets the interceptor in place and is returned, while null yields a
        // new builder; calling twice on one builder adds it twice.
        val okHttpBuilder = builder?.addInterceptor(DatadogInterceptor()) ?: OkHttpClient.Builder()
            .addInterceptor(DatadogInterceptor())

        return okHttpBuilder
    }

}
