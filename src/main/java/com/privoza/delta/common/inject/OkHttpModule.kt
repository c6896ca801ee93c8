/*
 * Supplies the app's OkHttp client through Dagger: companion bindings produce a logging
 * interceptor at a fixed level, and instance bindings build a disk cache under the constructor's
 * directories and a client that uses both. The cache and client are application-scoped, so the
 * graph shares one of each.
 */
package com.privoza.delta.common.inject

import android.util.Log
import com.privoza.delta.common.network.OkHttpClientBuilder
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class OkHttpModule(
    private val rootCacheDir: File?,
    private val cacheSubDir: String
) {

    @Module
    companion object {
        const val CACHE_SUBDIR = "okhttp_cache"

        @JvmStatic
        @Provides
        fun provideHttpLoggingLevel(): HttpLoggingInterceptor.Level {
            // Level NONE keeps the interceptor in the chain but makes it log nothing.
            return HttpLoggingInterceptor.Level.NONE
        }

        @JvmStatic
        @Provides
        @Reusable
        fun providesHttpLoggingInterceptor(
            loggingLevel: HttpLoggingInterceptor.Level
        ): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                Log.d("OkHttp", message)
            }).also { interceptor ->
                interceptor.level = loggingLevel
            }
        }
    }

    @ApplicationScope
    @Provides
    fun provideOkHttpCache(): Cache {
        // With a null root, File treats the subdirectory name as a path on its own.
        val okHttpCacheRoot = File(rootCacheDir, "$cacheSubDir")
        // The cap is 10 × 1024 × 1024 = 10,485,760 bytes.
        return Cache(okHttpCacheRoot, 10L * 1024 * 1024)
    }

    @ApplicationScope
    @Provides
    fun provideOkHttpClient(cache: Cache?, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClientBuilder.build().apply {
            cache(cache)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }.build()
    }
}
