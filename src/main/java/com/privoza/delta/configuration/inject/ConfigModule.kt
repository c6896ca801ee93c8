/*
 * Wires the config graph. Interface types are bound to their implementations. The companion
 * supplies the config HTTP client, the Retrofit ConfigService built on it, and the config Single
 * read from the repository. The client reaches provideConfigService only through the CONFIG_CLIENT
 * name, which keeps it apart from any other OkHttpClient in the graph.
 */
package com.privoza.delta.configuration.inject

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.configuration.DcgConfigManagerImpl
import com.privoza.delta.configuration.OkHttpClientBuilder
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagSource
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.ConfigPersistence
import com.privoza.delta.configuration.repository.DcgConfigPersistence
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.IapConfigRepository
import com.privoza.delta.configuration.repository.IapConfigRepositoryImpl
import com.privoza.delta.inject.ApplicationScope
import com.google.gson.Gson
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import javax.inject.Named
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
abstract class ConfigModule {

    /**
     * Callers asking for the interface get DcgConfigManagerImpl, which needs Context,
     * IapConfigRepository and ConfigService from the graph.
     */
    @Binds
    abstract fun bindDcgConfigManager(manager: DcgConfigManagerImpl): DcgConfigManager

    @Binds
    abstract fun bindIapConfigRepository(repository: IapConfigRepositoryImpl): IapConfigRepository

    @Binds
    abstract fun bindConfigPersistence(persistence: DcgConfigPersistence): ConfigPersistence

    /**
     * Scoped, so one ConfigFeatureFlagSource and its key map serve the whole component. The other
     * bindings here give an object per request unless the implementation class carries its own
     * scope.
     */
    @Binds
    @ApplicationScope
    abstract fun bindConfigFeatureFlagsInitializer(source: ConfigFeatureFlagSource): ConfigFeatureFlagsInitializer

    @Module
    companion object {

        /**
         * The config document's own client, apart from the app's shared one; debuggable builds log
         * its requests.
         */
        @JvmStatic
        @Provides
        @Named(CONFIG_CLIENT)
        fun provideConfigOkHttpClient(buildConfigProvider: BuildConfigProvider): OkHttpClient {
            // Starts from the shared builder, so the config client adds only the logging below.
            val builder = OkHttpClientBuilder.build()
            if (buildConfigProvider.isDebuggable) {
                // BASIC logs the request line and the response code with its timing and size, not
                // headers or bodies.
                builder.addInterceptor(
                    HttpLoggingInterceptor { message -> Timber.tag("Config").d(message) }
                        .apply { level = HttpLoggingInterceptor.Level.BASIC }
                )
            }
            return builder.build()
        }

        /**
         * Asks the front door's config server, whose address the app's settings name.
         */
        @JvmStatic
        @Provides
        fun provideConfigService(
            gson: Gson,
            frontDoorPlugin: FrontDoorPlugin,
            @Named(CONFIG_CLIENT) client: OkHttpClient
        ): ConfigService =
            Retrofit.Builder()
                .baseUrl(frontDoorPlugin.configBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ConfigService::class.java)

        /**
         * Each request for Single<DcgConfig> asks the repository anew; whether the document is
         * fetched again depends on the repository.
         */
        @JvmStatic
        @Provides
        fun provideDcgConfig(dcgConfigRepository: DcgConfigRepository): Single<DcgConfig> =
            dcgConfigRepository.getConfig()

        /**
         * The client's provider and its consumer must both use this same qualifier string.
         */
        private const val CONFIG_CLIENT = "config"
    }
}
