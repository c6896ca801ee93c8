package com.privoza.delta.analytics.metrics.telemetry

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

/**
 * Times the app's start: from [setAppStartTimeBreadCrumb] to the first screen that loads, which
 * is reported once per start, when the app tracks breadcrumbs.
 */
class TelemetryStartUpTimeTracker @Inject constructor(
    private val telemetryProvider: TelemetryProvider,
    private val dateProvider: DateProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) {
    private var startTimeMillis: Long? = null

    @Synchronized
    fun setAppStartTimeBreadCrumb() {
        startTimeMillis = dateProvider.currentTimeMillis
    }

    /**
     * Reports the time from start to [screenName] loading. Does nothing without a start time, or
     * once the start has been reported.
     */
    @Synchronized
    fun trackStartAndLoadTimeBreadCrumb(screenName: String) {
        val start = startTimeMillis ?: return
        startTimeMillis = null
        if (!frontDoorPlugin.enableBreadCrumbTracking) return
        telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            "time",
            "app_start_load_time",
            mapOf("screen" to screenName, "load_time_ms" to dateProvider.currentTimeMillis - start)
        )
    }
}
