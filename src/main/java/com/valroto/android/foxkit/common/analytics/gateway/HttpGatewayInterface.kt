/*
 * Declares the suspend contract for posting analytics events and keeps a replaceable process-wide
 * default implementation in the companion object. The default is an AnalyticsHttpGateway over an
 * OkHttp executor; callers read it through get and may swap it through set.
 */
package com.valroto.android.foxkit.common.analytics.gateway

import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.foxkit.common.http.response.ResponseItem
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

interface HttpGatewayInterface {

    suspend fun createHttpPostRequest(
        url: String,
        apiKey: String,
        tracker: String,
        events: List<AnalyticsEventRequest>
    ): ResponseItem?

    companion object {
        // COMPATIBLE_TLS is the client's only connection spec, so no cleartext spec is listed.
        private val okHttpClient = OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
            .build()
        private val okHttpRequestExecutor = OkHttpRequestExecutor(okHttpClient)
        private val newRelicHeaderFactory = AnalyticsHeaderFactory()

        private var instance: HttpGatewayInterface = AnalyticsHttpGateway(
            httpRequestExecutor = okHttpRequestExecutor,
            analyticsHeaderFactory = newRelicHeaderFactory
        )

        fun set(newInstance: HttpGatewayInterface) {
            // Replaces the shared instance for every later get; callers that already fetched one
            // keep their reference.
            instance = newInstance
        }

        fun get(): HttpGatewayInterface {
            return instance
        }
    }
}
