package com.privoza.delta.googlebilling.inject

import android.app.Application
import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.foxkit.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineClient
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface
import dagger.Module
import dagger.Provides

@Module
object GoogleBillingModule {

    /**
     * The SDK logs its events only in release builds, so that development and test builds don't
     * show in the service's numbers.
     */
    @JvmStatic
    @ApplicationScope
    @Provides
    fun bindFoxIAPApiInterface(context: Application, buildFlavor: BuildFlavor): FoxKitIapApiCoroutineInterface =
        FoxKitIapApiCoroutineClient(context, EventTrackingConfiguration(buildFlavor == BuildFlavor.RELEASE))

    /**
     * Used to create iap connection manager
     */
    @Provides
    fun provideIapConnectionManager(iapInteractor: IapInteractor): IapConnectionManager =
        IapConnectionManager(iapInteractor)
}
