/*
 * Sends the start and the end of the first screen's loading to telemetry as verbose "app" events;
 * only the end event carries the section name.
 */
package com.privoza.delta.analytics.reporter.startup

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy

/** The app's start, to telemetry; telemetry is not created until the first event. */
class StartupMetricsFacade(private val telemetryProvider: Lazy<TelemetryProvider>) {
    fun trackEventFirstScreenLoadingStart() {
        // The Lazy creates the telemetry provider on its first get() and returns that same
        // instance on every later call.
        telemetryProvider.get().trackEvent(FoxKitVerbosity.VERBOSE, "app", "FIRST_SCREEN_LOADING_START", emptyMap())
    }

    fun trackEventFirstScreenLoadingEnd(sectionName: String) {
        telemetryProvider.get().trackEvent(FoxKitVerbosity.VERBOSE, "app", "FIRST_SCREEN_LOADING_END", mapOf("section" to sectionName))
    }
}
