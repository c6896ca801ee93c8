/*
 * Dagger wiring for the account screens that binds the help configuration adapter to its generic
 * interface. It also supplies a Facebook manager, a CCPA view model tied to the injecting
 * fragment, and a mapped CCPA configuration. The configuration provider turns the repository's
 * nullable CCPA fields into a fully populated value, so consumers need no null checks.
 */
package com.privoza.delta.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.HelpConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.facebook.FacebookManager
import com.privoza.delta.myaccount.ccpa.CcpaViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.Single
import kotlin.jvm.JvmStatic

@Module
@StabilityInferred(parameters = 0)
abstract class MyAccountModule {

    @Binds
    @Reusable
    abstract fun provideConfigurationAdapter(helpConfiguration: HelpConfigurationAdapter): ConfigurationAdapter<Single<HelpConfiguration>>

    @Module
    companion object {

        @Provides
        fun provideFacebookManager(
            graphRequestClient: GraphRequestClient,
            jsonParser: JsonParser
        ): FacebookManager =
            FacebookManager.getInstance(
                null,
                null,
                graphRequestClient,
                jsonParser
            )

        @JvmStatic
        @Provides
        fun providesCcpaViewModel(
            fragment: Fragment,
            factory: CcpaViewModel.ViewModelFactory
        ): CcpaViewModel =
            ViewModelProvider(fragment, factory).get(CcpaViewModel::class.java)

        @JvmStatic
        @Provides
        fun providesCcpaConfiguration(dcgConfigRepository: DcgConfigRepository): Single<CcpaConfiguration> {
            return dcgConfigRepository
                .getConfig()
                .map { it.ccpaConfig }
                .map {
                    // Absent fields default to empty strings or false. For example, a config with
                    // only displayCcpaLink set to true yields url "", displayCcpaLink true and
                    // displayCcpaScreen false.
                    val url = it.url.orEmpty()
                    val displayCcpaLink = it.displayCcpaLink ?: false
                    val displayCcpaScreen = it.displayCcpaScreen ?: false
                    val pixelTrackingUrl = it.pixelTrackingUrl.orEmpty()
                    val defaultCcpaValue = it.defaultCcpaValue.orEmpty()
                    return@map CcpaConfiguration(
                        url, displayCcpaLink, displayCcpaScreen, pixelTrackingUrl,
                        defaultCcpaValue = defaultCcpaValue
                    )
                }
        }
    }
}
