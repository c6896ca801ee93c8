package com.privoza.delta.configuration

import okhttp3.OkHttpClient

/**
 * Java callers' entry to [com.privoza.delta.common.network.OkHttpClientBuilder]: every client
 * starts from the one shared client.
 */
object OkHttpClientBuilder {
    @JvmStatic
    fun build(): OkHttpClient.Builder = com.privoza.delta.common.network.OkHttpClientBuilder.build()
}
