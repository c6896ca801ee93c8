package com.privoza.delta.analytics.appstart

import android.app.Activity
import android.os.Process
import android.os.SystemClock
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/**
 * Times the app's start: the first of the [activities] to be shown in the process reports, once,
 * how long the process took to show it, with the screen id it was added under.
 */
class AppStartInstrumentation private constructor(
    private val activities: Map<Class<out Activity>, Int>
) : DefaultActivityLifecycleCallbacks() {

    private var reported = false

    override fun onActivityResumed(activity: Activity) {
        if (reported) return
        val screenId = activities[activity.javaClass] ?: return
        reported = true
        val startMillis = SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        activity.getAnalyticsComponent().telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            SUBSYSTEM_TIME,
            "app_start_time",
            mapOf("screen" to activity.javaClass.simpleName, "screen_id" to screenId, "load_time_ms" to startMillis)
        )
    }

    class Builder {
        private val activities = LinkedHashMap<Class<out Activity>, Int>()

        /** Times the start when [activity] is the first screen shown; it reports as [screenId]. */
        fun addActivity(activity: Class<out Activity>, screenId: Int) = apply { activities[activity] = screenId }

        fun build() = AppStartInstrumentation(activities.toMap())
    }
}

/**
 * Reports how long the application class took to create the app (its onCreate), in milliseconds.
 */
fun trackApplicationClassLoadTime(telemetryProvider: TelemetryProvider, loadTimeMillis: Long) {
    telemetryProvider.trackEvent(
        FoxKitVerbosity.VERBOSE,
        SUBSYSTEM_TIME,
        "application_class_load_time",
        mapOf("load_time_ms" to loadTimeMillis)
    )
}

private const val SUBSYSTEM_TIME = "time"
