/*
 * Times screen loads by name. A start records the clock in startTimes, and the matching completion
 * removes that entry and sends the elapsed milliseconds to telemetry.
 */
package com.privoza.delta.analytics.reporter.performance

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.DateProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/**
 * Sends each screen's load time to telemetry. A completion with no start before it is not
 * reported.
 */
class TelemetryScreenLoadReporter(
    private val telemetryProvider: TelemetryProvider,
    private val dateProvider: DateProvider
) : ScreenLoadMetricsEvent {

    /**
     * Keyed by screen name, so a second start before completion overwrites the first.
     */
    private val startTimes = mutableMapOf<String, Long>()

    @Synchronized
    override fun onScreenLoadStarted(screenName: String) {
        startTimes[screenName] = dateProvider.currentTimeMillis
    }

    override fun onScreenLoadCompleted(screenName: String) {
        // The entry is removed under the same lock that starts use, but telemetry is called
        // outside it. A repeated completion finds nothing and returns. Example: start at 1000,
        // completion at 1450 sends load_time_ms 450.
        val start = synchronized(this) { startTimes.remove(screenName) } ?: return
        telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            "time",
            "screen_load_time",
            mapOf("screen" to screenName, "load_time_ms" to dateProvider.currentTimeMillis - start)
        )
    }
}
