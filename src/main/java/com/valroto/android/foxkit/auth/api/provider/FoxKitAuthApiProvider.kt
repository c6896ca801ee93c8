package com.valroto.android.foxkit.auth.api.provider

import android.content.Context
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiClient
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration
import okhttp3.Interceptor

/**
 * Holds the one auth client of the process: initialize creates it once, getInstance returns it.
 */
object FoxKitAuthApiProvider {

    private var authApiInterface: FoxKitAuthApiInterface? = null

    /**
     * @throws IllegalStateException when the client has already been initialized.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: AuthClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null
    ): FoxKitAuthApiInterface = synchronized(this) {
        if (authApiInterface != null) throw IllegalStateException("Start using the getInstance() method since FoxKitAuthApiClient has already been initialized.")
        FoxKitAuthApiClient(context.applicationContext, clientConfiguration, eventTrackingConfiguration, interceptor = interceptor)
            .also { authApiInterface = it }
    }

    /**
     * @throws IllegalStateException before initialize has been called.
     */
    @JvmStatic
    fun getInstance(): FoxKitAuthApiInterface =
        authApiInterface ?: throw IllegalStateException("Initialize the FoxKitAuthApiClient provider first.")
}
