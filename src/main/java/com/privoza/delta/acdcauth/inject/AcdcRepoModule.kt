/*
 * Builds the Retrofit client for the auth API on top of the shared OkHttpClient and hands out
 * AcdcApiService and AcdcRepository from it. The Retrofit is ApplicationScope, so every
 * AcdcApiService built in one component uses the same client and interceptors.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.network.AcdcApiService
import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AcdcRepoModule {

    /**
     * Calls to the auth API send the access token, the API key and this device's parameters, and
     * give up after the config's server timeout.
     */
    @Provides
    @ApplicationScope
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        acdcApi: AcdcApi,
        @AcdcDefaultServerTimeOut timeoutSeconds: Long,
        accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor,
        apiKeyInterceptor: ApiKeyInterceptor,
        deviceParametersInterceptor: DeviceParametersInterceptor
    ): Retrofit = Retrofit.Builder()
        .baseUrl(acdcApi.baseUrl)
        .client(
            okHttpClient.newBuilder()
                .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(accessTokenKeyInterceptor)
                .addInterceptor(apiKeyInterceptor)
                .addInterceptor(deviceParametersInterceptor)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides
    fun provideAcdcApiService(retrofit: Retrofit): AcdcApiService = retrofit.create(AcdcApiService::class.java)

    /**
     * Binds the AcdcRepository interface returned by AcdcAuthComponent.getRepo to
     * AcdcRemoteRepository.
     */
    @Provides
    fun provideAcdcRepository(acdcRemoteRepository: AcdcRemoteRepository): AcdcRepository = acdcRemoteRepository
}
