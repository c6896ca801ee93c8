package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy
import okhttp3.Request
import okhttp3.Response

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

    /**
     * Reports one finished image request: its URL, the time from sending it to its answer, and its
     * size in whole kilobytes from Content-Length (null when the header is missing).
     */
    fun onImageLoaded(request: Request, response: Response) {
        onLoadImage(
            "app_performance",
            "image",
            Location.Collection,
            request.url.toString(),
            response.receivedResponseAtMillis - response.sentRequestAtMillis,
            response.header("Content-Length")?.toLongOrNull()?.let { it / 1024 }
        )
    }
}
