/*
 * Dagger wiring for the data manager layer. The companion object holds @Provides methods for the
 * video cache, event bus, video repository, DataManager and a named Retrofit. The abstract class
 * body binds ContentService to ConfiguredContentService. The cache, bus and repository are
 * @ApplicationScope, so one instance is shared. The Retrofit builds its client from the injected
 * OkHttpClient plus request-decorating interceptors, one of them gated by a feature flag.
 */
package com.privoza.delta.datamanager.inject

import android.app.Application
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.ConfiguredContentService
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.DataManagerBridge
import com.privoza.delta.datamanager.repository.DataManagerVideoCache
import com.privoza.delta.datamanager.repository.DataManagerVideoRepository
import com.privoza.delta.datamanager.repository.VideoCache
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.CountryCodeInterceptor
import com.privoza.delta.network.DefaultUserAgentProvider
import com.privoza.delta.network.LocationInterceptor
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.UserAgentInterceptor
import com.squareup.otto.Bus
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
abstract class DataManagerModule {

    companion object {

        /**
         * One cache per application scope. This is the same instance that
         * provideVideoDataRepository receives, so the repository and direct cache users share
         * state.
         */
        @ApplicationScope
        @Provides
        fun provideVideoCache(): VideoCache {
            return DataManagerVideoCache()
        }

        @ApplicationScope
        @Provides
        fun provideBus(): Bus {
            return Bus()
        }

        /**
         * The network manager arrives as a Single, so the repository receives it deferred rather
         * than as a ready instance.
         */
        @ApplicationScope
        @Provides
        fun provideVideoDataRepository(
            networkManager: Single<NetworkManager>,
            schedulerProvider: SchedulerProvider,
            videoCache: VideoCache
        ): VideoDataRepository {
            return DataManagerVideoRepository(networkManager, schedulerProvider, videoCache)
        }

        /**
         * Unscoped, but it returns the DataManagerBridge object itself, so every injection gets
         * that same object.
         */
        @Provides
        fun provideDataManager(): DataManager {
            return DataManagerBridge
        }

        /**
         * This method is unscoped, so each injection of the named Retrofit builds a new client and
         * Retrofit. It also re-reads the feature flag each time.
         */
        @Provides
        @Named("ContentServiceRetrofit")
        @JvmStatic
        fun provideRetrofit(
            application: Application,
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory,
            accessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor,
            featureFlagReader: FeatureFlagReader
        ): Retrofit {
            // newBuilder starts from the injected client's settings. The interceptors added here
            // apply only to this derived client, not to the shared one. They run in the order
            // added: user agent, optional location, access token, then country code.
            return client.newBuilder()
                .addInterceptor(UserAgentInterceptor(DefaultUserAgentProvider(application)))
                .apply {
                    // When IS_LOCATION_GATING_AVAILABLE is off, no LocationInterceptor is added
                    // and requests go out without it.
                    if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
                        addInterceptor(LocationInterceptor(application))
                    }
                }
                .addInterceptor(accessTokenKeyInterceptor)
                .addInterceptor(CountryCodeInterceptor)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(chain.request())
                    }
                })
                .build()
                .let { httpClient ->
                    Retrofit.Builder()
                        .baseUrl("http://localhost/")
                        .client(httpClient)
                        .addConverterFactory(converterFactory)
                        .addCallAdapterFactory(callAdapterFactory)
                        .build()
                }
        }
    }

    /**
     * Any request for ContentService is satisfied with ConfiguredContentService, which Dagger must
     * be able to construct itself.
     */
    @Binds
    abstract fun bindContentService(service: ConfiguredContentService): ContentService
}
