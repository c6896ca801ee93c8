/*
 * Dagger module that turns a DcgConfig given at construction into injectable auth settings. Most
 * providers read config.authOrDefault and substitute a default object, an empty string or a fixed
 * number when a setting is absent. The two map providers are application-scoped, so each map is
 * built once per component; the other providers are @Reusable.
 */
package com.privoza.delta.acdcauth.inject

import android.app.Application
import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.configuration.models.PremiumPackages
import com.privoza.delta.configuration.models.TempPreflightDegradation
import com.privoza.delta.configuration.models.previewpass.PreviewPass
import com.privoza.delta.inject.ApplicationScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Module
class ConfigAuthModule(val config: DcgConfig) {

    @AcdcNetworks
    @Provides
    @ApplicationScope
    fun provideAcdcNetworks(): HashMap<String, AuthNetwork> {
        val networksMap = hashMapOf<String, AuthNetwork>()
        val networks = config.authOrDefault.networks

        // Keeps the config's keys and converts each entry's additionalAuthorizedNetworks list to
        // an array.
        networks.forEach { (k, v) ->
            val value = AuthNetwork(v.resourceId, v.additionalAuthorizedNetworks.toTypedArray())
            networksMap[k] = value
        }
        return networksMap
    }

    /**
     * Unqualified, unlike the networks map, and keyed by networkLogo with no additional networks.
     * A later package with the same logo overwrites an earlier one, and a null list yields an
     * empty map.
     */
    @Provides
    @ApplicationScope
    fun providePremiumPackages(): HashMap<String, AuthNetwork> {
        val networksMap = hashMapOf<String, AuthNetwork>()
        val premiumPackages: List<PremiumPackages>? = config.authOrDefault.premiumPackages
        premiumPackages?.forEach { network ->
            val value = AuthNetwork(network.resourceId, arrayOf())
            networksMap[network.networkLogo] = value
        }
        return networksMap
    }

    @Provides
    @Reusable
    fun provideRequiredMvpdNetworks(): MvpdSubscription {
        return config.mvpdSubscription ?: MvpdSubscription()
    }

    @AuthPreviewPass
    @Provides
    @Reusable
    fun providePreviewPass(): PreviewPass {
        return config.authOrDefault.previewPass ?: PreviewPass()
    }

    @AuthSuccessUrl
    @Provides
    @Reusable
    fun provideSuccessUrl() = config.authOrDefault.mvpdSigninSuccessUrl ?: ""

    @AuthSuccessUri
    @Provides
    @Reusable
    fun provideSuccessUri() = config.authOrDefault.ctSigninSuccessUri ?: ""

    @Provides
    @Reusable
    fun provideTempPreflightDegradation(): TempPreflightDegradation {
        // The fallback passes false and TimeUnit.MINUTES.toSeconds(15), which is 900 seconds.
        return config.authOrDefault.tempPreflightDegradation
            ?: TempPreflightDegradation(
                false,
                TimeUnit.MINUTES.toSeconds(15)
            )
    }

    @AuthRequestorId
    @Provides
    @Reusable
    fun provideRequestorId(): String = config.authOrDefault.requestorId

    @AcdcDefaultServerTimeOut
    @Provides
    @Reusable
    fun provideDefaultServerTimeout(): Long = config.defaultServerTimeoutSeconds ?: 12L

    @ConfigAuthApi
    @Provides
    @Reusable
    fun provideConfigAuthApi(): Api = config.getApi("auth")!!

    @Provides
    @Reusable
    fun provideApiKeyProvider(context: Application) = ApiKeyProvider(config, context)
}
