/*
 * Keeps a single metadata client for the process: initialize builds it under a lock and throws on
 * a second call, while getInstance returns whatever has been stored, or null before initialize.
 */
package com.valroto.android.foxkit.metadata.api.provider

import android.content.Context
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiClient
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiInterface
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import okhttp3.Interceptor

/**
 * Holds the one metadata client of the process: initialize creates it once, getInstance returns
 * it, or null before initialize.
 */
object FoxKitMetadataApiProvider {

    /**
     * Set once by initialize and never cleared.
     */
    private var metadataApiInterface: FoxKitMetadataApiInterface? = null

    /**
     * @throws IllegalStateException when the client has already been initialized.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: MetadataClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        loaderInterceptor: Interceptor? = null
    ): FoxKitMetadataApiInterface = synchronized(this) {
        // The check and the store run in the same synchronized block, so two concurrent first
        // calls cannot both build a client.
        if (metadataApiInterface != null) throw IllegalStateException("Start using the getInstance() method since FoxKitMetadataApiClient has already been initialized.")
        // The client receives the application context in place of the context passed in.
        FoxKitMetadataApiClient(context.applicationContext, clientConfiguration, eventTrackingConfiguration, interceptor = loaderInterceptor)
            .also { metadataApiInterface = it }
    }

    @JvmStatic
    fun getInstance(): FoxKitMetadataApiInterface? = metadataApiInterface
}
