/*
 * Provides the app-wide guide SDK client and the FoxEpgManager built on it. Both bindings are
 * application-scoped, so each is made once per component. The manager receives the client from the
 * first binding, so both share one client instance.
 */
package com.privoza.delta.epg.inject

import android.app.Application
import com.privoza.delta.common.DateProvider
import com.privoza.delta.epg.FoxEpgManager
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiClient
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface
import com.valroto.android.foxkit.epg.api.configuration.EpgClientConfiguration
import dagger.Module
import dagger.Provides

@Module
object FoxEpgModule {

    /**
     * The guide SDK's client; its base URL and key come from the config once it is ready
     * ([FoxEpgManager.updateConfiguration]), its token from the signed-in user.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun provideFoxKitEpgApiInterface(application: Application): FoxKitEpgApiInterface =
        FoxKitEpgApiClient(application, EpgClientConfiguration(CommonClientConfigurationProperties()))

    /**
     * Built from the scoped client, the application, the build flavor and a date provider. Because
     * the module is an object with JvmStatic functions, the generated factories call these as
     * static methods.
     */
    @JvmStatic
    @Provides
    @ApplicationScope
    fun providesFoxEpgManager(
        epgApi: FoxKitEpgApiInterface,
        application: Application,
        buildFlavor: BuildFlavor,
        dateProvider: DateProvider
    ): FoxEpgManager = FoxEpgManager(epgApi, application, buildFlavor, dateProvider)
}
