package com.privoza.delta.analytics

import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy
import javax.inject.Inject

/**
 * Reports to telemetry how the home screens load: each tab's load time, the main screen's time to
 * its first page, and the memory the app uses at points of a screen's life.
 */
class HomeAnalytics @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    fun onTabLoaded(sectionName: String, loadTime: Long) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "HOME_TAB_LOADED",
            mapOf("section" to sectionName, "load_time_ms" to loadTime)
        )
    }

    fun onHomeScreenLoaded(screen: String, loadTime: Long) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "HOME_SCREEN_LOADED",
            mapOf("screen" to screen, "load_time_ms" to loadTime)
        )
    }

    /**
     * The heap in use and the heap's limit at [event] of [fragment]'s screen, in kilobytes.
     */
    fun trackMemoryUsage(fragment: Fragment, event: String, sectionName: String? = null) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "MEMORY_USAGE",
            memoryUsageProperties(fragment.javaClass.simpleName, event, sectionName)
        )
    }
}
