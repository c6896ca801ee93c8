/*
 * Extends the general telemetry contract with two operations on the event-logging configuration,
 * replacing it and reading it, and with a read of the provider tracking configuration.
 */
package com.valroto.android.foxkit.telemetry.client

import com.valroto.android.foxkit.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration

interface FoxKitTelemetryInterface : TelemetryInterface {

    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    fun getTrackingConfiguration(): TelemetryTrackingConfiguration

}
