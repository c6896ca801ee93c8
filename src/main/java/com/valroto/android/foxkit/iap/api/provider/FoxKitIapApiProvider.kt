package com.valroto.android.foxkit.iap.api.provider

import android.content.Context
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiClient
import com.valroto.android.foxkit.iap.api.client.FoxKitIapApiInterface
import com.valroto.android.foxkit.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.iap.api.configuration.IapClientConfiguration

/**
 * Holds the one IAP client of the process, so that the pending purchase workers upload through the
 * client the app set up.
 */
object FoxKitIapApiProvider {

    private var iapApiInterface: FoxKitIapApiInterface? = null

    @JvmStatic
    @Synchronized
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: IapClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
    ): FoxKitIapApiInterface {
        check(iapApiInterface == null) {
            "Start using the getInstance() method since FoxKitIapApiClient has already been initialized."
        }
        return FoxKitIapApiClient(context.applicationContext, clientConfiguration, eventTrackingConfiguration)
            .also { iapApiInterface = it }
    }

    /**
     * Throws IllegalStateException until [initialize] has been called.
     */
    @JvmStatic
    fun getInstance(): FoxKitIapApiInterface =
        iapApiInterface ?: throw IllegalStateException("Initialize the FoxKitIapApiClient provider first.")
}
