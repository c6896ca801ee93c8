package com.privoza.delta.common.inject

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
object RetrofitModule {

    /**
     * The shared Retrofit. Its services call full URLs, or a copy is made with
     * newBuilder().baseUrl(...), so the base URL here is a placeholder.
     */
    @JvmStatic
    @Provides
    fun providesRetrofit(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        callAdapterFactory: CallAdapter.Factory
    ): Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()
}
