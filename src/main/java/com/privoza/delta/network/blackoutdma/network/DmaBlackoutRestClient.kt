package com.privoza.delta.network.blackoutdma.network

import android.content.Context
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.configuration.models.DcgConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the client of the blackout calls, which name whole URLs from the config's blackout
 * section. The DMA service is asked with the content API's key; the definitions are a plain file.
 * Both answers are plain JSON, read with a plain Gson.
 */
object DmaBlackoutRestClient {

    private const val API_KEY_HEADER = "x-api-key"
    private const val CONTENT_API = "content"

    /** Retrofit needs a base URL; every call of DmaApiService names its whole URL instead. */
    private const val UNUSED_BASE_URL = "http://localhost/"

    @JvmStatic
    fun buildDmaApiService(context: Context, apiKey: String, sendApiKey: Boolean): DmaApiService {
        val client = OkHttpClientBuilder.build()
        if (sendApiKey) {
            client.addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header(API_KEY_HEADER, apiKey).build())
            }
        }
        return Retrofit.Builder()
            .baseUrl(UNUSED_BASE_URL)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DmaApiService::class.java)
    }

    @JvmStatic
    fun getApiKey(context: Context, dcgConfig: DcgConfig): String = ApiKeyProvider(dcgConfig, context).getApiKey(CONTENT_API)
}
