/*
 * Defines the call that posts a batch of events to New Relic with a URL and API key, and holds a
 * replaceable default built on OkHttp. The default gateway shares one client, one executor and one
 * header factory, all created once with the companion.
 */
package com.valroto.android.foxkit.common.newrelic

import com.valroto.android.foxkit.common.http.okhttp.OkHttpRequestExecutor
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

interface NewRelicGateway {
    suspend fun createHttpPostRequest(
            url: String,
            apiKey: String,
            events: List<NewRelicEventRequest>
    ): ResponseItem?

    companion object {
        // Only COMPATIBLE_TLS is listed, so the client makes TLS connections and rejects plain
        // http URLs.
        private val okHttpClient = OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
            .build()

        private val okHttpRequestExecutor = OkHttpRequestExecutor(okHttpClient)

        private val newRelicHeaderFactory = NewRelicHeaderFactory()

        private var INSTANCE: NewRelicGateway = NewRelicHttpGateway(
            okHttpRequestExecutor,
            newRelicHeaderFactory
        )

        fun get(): NewRelicGateway {
            return INSTANCE
        }

        // Replaces the instance returned by every later get call. Callers that already hold the
        // old gateway keep using it.
        fun set(newInstance: NewRelicGateway) {
            INSTANCE = newInstance
        }
    }
}
