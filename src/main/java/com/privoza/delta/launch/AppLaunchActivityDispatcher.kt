/*
 * Checks every newly created activity and, while the launch interactor reports launch as
 * incomplete, starts AppLaunchActivity on top of it. The dispatcher keeps no state of its own, so
 * every creation callback runs the same check against the interactor's current answer.
 */
package com.privoza.delta.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.launch.ui.AppLaunchActivity

import javax.inject.Inject

class AppLaunchActivityDispatcher @Inject constructor(
    private val appLaunchInteractor: AppLaunchInteractor,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
) : DefaultActivityLifecycleCallbacks() {

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(activity, savedInstanceState)
        checkAppLaunch(activity)
    }

    private fun checkAppLaunch(currentActivity: Activity) {
        // Skipping AppLaunchActivity itself stops it from starting another copy of itself in an
        // endless loop.
        val isAppLaunchActivity = currentActivity is AppLaunchActivity
        if (isAppLaunchActivity) return

        val isAppLaunchComplete = appLaunchInteractor.isAppLaunchComplete()
        if (!isAppLaunchComplete) {
            // The breadcrumb is set only when a redirect actually happens.
            telemetryStartUpTimeTracker.setAppStartTimeBreadCrumb()
            Intent(
                currentActivity,
                AppLaunchActivity::class.java
            ).apply {
                // The extra is true when the activity's intent is missing or carries no data URI,
                // and false when the intent includes a data URI.
                putExtra("EXTRA_SHOW_SPLASH", currentActivity.intent?.data == null)
            }.also {
                // The current activity is not finished here, so it stays below AppLaunchActivity
                // in the task.
                currentActivity.startActivity(it, null)
            }
        }
    }
}
