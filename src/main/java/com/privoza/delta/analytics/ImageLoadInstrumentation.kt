package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy

/**
 * Reports how long an image took to load, and its size, to telemetry.
 */
class ImageLoadInstrumentation(private val telemetryProvider: Lazy<TelemetryProvider>) {

    enum class Location(val label: String) {
        Collection("collection"),
        Banner("banner")
    }

    fun onLoadImage(screen: String, component: String, location: Location, url: String, elapsedTime: Long, sizeKb: Long?) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "IMAGE_LOADED",
            mapOf(
                "screen" to screen,
                "component" to component,
                "location" to location.label,
                "url" to url,
                "load_time_ms" to elapsedTime,
                "size_kb" to sizeKb
            )
        )
    }
}
