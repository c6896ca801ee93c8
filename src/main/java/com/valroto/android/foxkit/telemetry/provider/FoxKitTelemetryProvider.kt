package com.valroto.android.foxkit.telemetry.provider

import android.content.Context
import android.os.Build
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.enums.Environment
import com.valroto.android.foxkit.common.analytics.enums.Platform
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import com.valroto.android.foxkit.telemetry.client.FoxKitTelemetryClient
import com.valroto.android.foxkit.telemetry.client.FoxKitTelemetryInterface
import com.valroto.android.foxkit.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.newrelic.agent.android.NewRelic

object FoxKitTelemetryProvider {

    /**
     * This is used as the platformTracker for every analytics client built here, including the one
     * built by the New Relic overload.
     */
    private val tracker = Tracker.DATADOG

    private var telemetryInterface: FoxKitTelemetryInterface? = null

    /**
     * Build.MODEL is matched on this as a case-insensitive substring, so any model name containing
     * it reports FIREOS.
     */
    private const val AMAZON_FIRE_TV_MODEL = "AFT"

    @JvmStatic
    @Throws(IllegalStateException::class)
    /**
     * Initialization of TelemetryClient with sending of events to DataDog.
     * Sending of new relic events is disabled.
     *
     * @param [context]
     * @param [clientConfiguration]
     * @param [eventTrackingConfiguration] will be enabled by default
     */
    fun initialize(
            context: Context,
            clientConfiguration: TelemetryTrackingConfiguration,
            eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
    ) : FoxKitTelemetryInterface{
        // This check runs outside the lock, so a second call after initialization fails fast. A
        // caller racing with the first initialization can still pass it; the null check under the
        // lock then returns the existing instance instead of throwing.
        if (isInitialized()) throw IllegalStateException("Start using the getInstance() method since FoxKitTelemetryClient has already been initialized.")
        synchronized(this) {
            if (telemetryInterface == null) {
                // The analytics client is only built when no instance exists yet, so a losing
                // racer creates no second client.
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration.eventLogging)
                this.telemetryInterface = FoxKitTelemetryClient(
                        context.applicationContext,
                        clientConfiguration,
                        com.valroto.android.foxkit.telemetry.enums.Tracker.DataDog,
                        null,
                        eventTrackingConfiguration,
                        analyticsClient
                )
            }
            return getInstance()
        }
    }

    @JvmStatic
    @Throws(IllegalStateException::class)
    /**
     * Initialization of TelemetryClient with sending of events to New Relic.
     * Sending of Datadog events are disabled.
     *
     * @param [context]
     * @param [newRelic] NewRelic instance
     * @param [eventTrackingConfiguration] will be enabled by default
     */
    fun initialize(
        context: Context,
        newRelic: NewRelic,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
    ) : FoxKitTelemetryInterface {
        if (isInitialized()) throw IllegalStateException("Start using the getInstance() method since FoxKitTelemetryClient has already been initialized.")
        synchronized(this) {
            if (telemetryInterface == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration.eventLogging)
                // An empty tracking configuration is passed here; events go through the given
                // NewRelic instance instead.
                this.telemetryInterface = FoxKitTelemetryClient(
                    context.applicationContext,
                    TelemetryTrackingConfiguration(),
                    com.valroto.android.foxkit.telemetry.enums.Tracker.NewRelic,
                    newRelic,
                    eventTrackingConfiguration,
                    analyticsClient
                )
            }
            return getInstance()
        }

    }

    @JvmStatic
    @JvmName("initializeForUnitTests") @Synchronized
    @Throws(IllegalStateException::class)
    /**
     * Initialization of TelemetryClient for unit tests purposes.
     * No sending of events to any telemetry platform and events are disabled
     *
     * @param [context]
     * @param [clientConfiguration]
     */
    fun initializeForUnitTests(
        context: Context,
        clientConfiguration: TelemetryTrackingConfiguration
    ) : FoxKitTelemetryInterface {
        if (isInitialized()) throw IllegalStateException("Start using the getInstance() method since FoxKitTelemetryClient has already been initialized.")
        synchronized(this) {
            if (telemetryInterface == null) {
                // No analytics client and event tracking forced off, so nothing leaves the device
                // whatever the caller configured.
                this.telemetryInterface = FoxKitTelemetryClient(
                    context.applicationContext,
                    clientConfiguration,
                    com.valroto.android.foxkit.telemetry.enums.Tracker.DataDog,
                    null,
                    EventTrackingConfiguration(false),
                    null
                )
            }
            return getInstance()
        }
    }

    private fun setupAnalyticsClient(context: Context, eventLogging: Boolean): AnalyticsClient {
        val mediaConfiguration = AnalyticsConfiguration(
            apiKey = "<DATADOG_CLIENT_TOKEN>",
            url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            sdkName = "foxkit-telemetry-android",
            sdkVersion = "1.0.0",
            platform = if (Build.MODEL?.contains(AMAZON_FIRE_TV_MODEL, true) == true) Platform.FIREOS else
                Platform.ANDROID,
            environment = Environment.DEVELOPMENT.let {
                if ("prod" == it.toString()) it else Environment.PRODUCTION
            },
            eventLogging = eventLogging,
            tracker = tracker
        )

        // The application context is passed so that no Activity context is kept beyond its
        // lifecycle.
        return AnalyticsClient.initialize(context.applicationContext, mediaConfiguration)
    }

    /**
     * Returns [telemetryInterface] however if [FoxKitTelemetryProvider.initialize] has not been called
     * an [IllegalStateException] will be thrown.
     *
     * @return: [FoxKitTelemetryInterface] instance
     */
    @JvmStatic
    fun getInstance(): FoxKitTelemetryInterface {
        // This throws before any initialize call and again after destroy() until initialize is
        // called once more.
        return telemetryInterface
            ?: throw IllegalStateException(
                "Initialize the FoxKitTelemetryClient provider first."
            )
    }

    /**
     *
     * @return a boolean to notify if the provider has been initialized or not.
     */
    fun isInitialized() = telemetryInterface != null

    @JvmStatic
    @JvmName("destroy") @Synchronized
    /**
     * After initializing this provider, this [destroy] should be called when there is no way to destroy the
     * client in order to release any resources.
     */
    fun destroy() {
        // Clearing the reference lets initialize succeed again. The shown code releases nothing
        // beyond this reference.
        this.telemetryInterface = null
    }
}
