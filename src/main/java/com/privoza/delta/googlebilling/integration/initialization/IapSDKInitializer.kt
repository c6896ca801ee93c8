package com.privoza.delta.googlebilling.integration.initialization

import android.app.Application
import com.privoza.delta.configuration.foxKitClientProperties
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.googlebilling.R
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface
import javax.inject.Inject

/**
 * Gives the IAP SDK its configuration once the config document is known: the config's "iap" API
 * (its SDK base URL and key) and the app's store key. A mock build answers from the SDK's bundled
 * responses instead of the purchase service.
 */
class IapSDKInitializer @Inject constructor(
    private val application: Application,
    private val foxKitIapApi: FoxKitIapApiCoroutineInterface,
    private val buildFlavor: BuildFlavor
) {

    /** Initializes the SDK on the first call; later calls leave it as it is. */
    @Synchronized
    fun ensureSdkInitialized(configuration: DcgConfig) {
        if (foxKitIapApi.isInitialized) return
        val properties = configuration.foxKitClientProperties(IAP_API, application, null)
        properties.debugModeEnabled = buildFlavor == BuildFlavor.MOCK
        foxKitIapApi.initialize(
            IapClientConfiguration(properties, application.getString(R.string.google_play_public_key))
        )
    }

    private companion object {
        const val IAP_API = "iap"
    }
}
