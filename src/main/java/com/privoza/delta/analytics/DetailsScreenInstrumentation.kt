package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy

/**
 * Reports to telemetry how long a detail screen took to load, and the memory the app uses at
 * points of the detail screen's life.
 */
class DetailsScreenInstrumentation(private val telemetryProvider: Lazy<TelemetryProvider>) {

    fun onScreenLoad(elapsedTime: Long) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "SCREEN_LOADED",
            mapOf("screen" to SCREEN, "load_time_ms" to elapsedTime)
        )
    }

    /** The heap in use and the heap's limit at [event], in kilobytes. */
    fun trackMemoryUsage(event: String) {
        telemetryProvider.get().trackEvent(FoxKitVerbosity.VERBOSE, "app", "MEMORY_USAGE", memoryUsageProperties(SCREEN, event))
    }

    private companion object {
        const val SCREEN = "detail"
    }
}
