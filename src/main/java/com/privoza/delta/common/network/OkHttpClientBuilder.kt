package com.privoza.delta.common.network

import okhttp3.OkHttpClient

/**
 * Starts every HTTP client of the app from one shared client, so that all share its connection
 * pool and dispatcher.
 */
object OkHttpClientBuilder {
    private val baseClient: OkHttpClient by lazy { OkHttpClient() }

    fun build(): OkHttpClient.Builder = baseClient.newBuilder()
}
