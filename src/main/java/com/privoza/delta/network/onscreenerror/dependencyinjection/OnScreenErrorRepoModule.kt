/*
 * Builds the error code service and the repository that reads from it. The service reuses the
 * app's Retrofit setup but swaps in a copy of its OkHttpClient with the JWT interceptor added, so
 * the shared client itself is left as it was. The repository then takes that service and the URL
 * that OnScreenErrorApiModule provides.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.onscreenerror.network.ErrorCodeApiService
import com.privoza.delta.network.onscreenerror.network.ErrorCodeRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
abstract class OnScreenErrorRepoModule {

    @Module
    companion object {

        /**
         * The app's Retrofit on its client with the access token added to each request.
         */
        @JvmStatic
        @Provides
        @ApplicationScope
        fun provideErrorCodeApiService(
            retrofit: Retrofit,
            okHttpClient: OkHttpClient,
            jwtInterceptor: JwtAccessTokenKeyInterceptor
        ): ErrorCodeApiService =
            retrofit.newBuilder()
                .client(okHttpClient.newBuilder().addInterceptor(jwtInterceptor).build())
                .build()
                .create(ErrorCodeApiService::class.java)

        /**
         * Both bindings are scoped, so every getRepo call on one component shares the same service
         * and client.
         */
        @JvmStatic
        @Provides
        @ApplicationScope
        fun provideErrorCodeRepository(errorCodeApiService: ErrorCodeApiService, onScreenErrorUrl: String): ErrorCodeRepository =
            ErrorCodeRepository(errorCodeApiService, onScreenErrorUrl)
    }
}
