/*
 * Forwards each event and screen to TelemetryProvider at VERBOSE verbosity, with events under the
 * subsystem "analytics"; the Boolean that TelemetryProvider returns is dropped.
 */
package com.privoza.delta.analytics.metrics.telemetry

import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.segment.analytics.Properties
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

/**
 * Sends the app's tracked events and screens to telemetry as well.
 */
class TelemetryMetricsTrackerImpl @Inject constructor(
    private val telemetryProvider: TelemetryProvider
) : EventsTracker {

    override fun trackEvent(name: String, properties: Properties) {
        // Segment Properties is a Map, so it passes as the attribute map, to which
        // TelemetryProvider adds the common attributes.
        telemetryProvider.trackEvent(FoxKitVerbosity.VERBOSE, SUB_SYSTEM, name, properties)
    }

    override fun trackScreen(name: String, properties: Properties) {
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, name, properties)
    }

    private companion object {
        const val SUB_SYSTEM = "analytics"
    }
}
