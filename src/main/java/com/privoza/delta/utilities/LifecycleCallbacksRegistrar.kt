/*
 * Connects the analytics bridge and hooks one set of activity callbacks to the screen tracker. The
 * callbacks count started activities so the tracker pauses only when the last one stops, not on
 * every change of screen.
 */
package com.privoza.delta.utilities

import android.app.Activity
import android.app.Application
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.bridge.AnalyticsBridgeConnector
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import io.reactivex.Single

/**
 * What the application joins up at start, before its first screen: sign-in to analytics, and the
 * screen tracker to the screens' lifecycle (engaged while a screen is resumed, leaving it when it
 * pauses, paused while no screen is started).
 */
object LifecycleCallbacksRegistrar {

    /**
     * Call once per application: each call connects again and registers another set of callbacks,
     * so every event would reach the tracker once more per extra call.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun registerLifecycleCallbacks(
        application: Application,
        dcgConfigRepository: DcgConfigRepository,
        analyticsBridgeConnector: AnalyticsBridgeConnector,
        profileManager: Single<ProfileManager>,
        onScreenErrorHelper: OnScreenErrorHelper,
        segmentWrapper: SegmentWrapper,
        analyticsScreenTracker: AnalyticsScreenTracker,
        releaseToggleManager: ReleaseToggleManager
    ) {
        analyticsBridgeConnector.connect()
        application.registerActivityLifecycleCallbacks(ScreenTrackerCallbacks(analyticsScreenTracker))
    }

    private class ScreenTrackerCallbacks(
        private val screenTracker: AnalyticsScreenTracker
    ) : DefaultActivityLifecycleCallbacks() {

        /**
         * Activities between onStart and onStop; when one screen opens another, the new one starts
         * before the old one stops, so the count stays above zero.
         */
        private var startedActivities = 0

        override fun onActivityStarted(activity: Activity) {
            startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {
            screenTracker.trackUserInteraction()
        }

        override fun onActivityPaused(activity: Activity) {
            // The tracker is told which screen was left by the activity's simple class name.
            screenTracker.trackUserLeaveView(activity.javaClass.simpleName)
        }

        override fun onActivityStopped(activity: Activity) {
            // Clamping keeps a stop whose start was missed from going negative: if registration
            // follows an activity's start, its stop takes 0 to -1, clamped to 0, and the tracker
            // pauses.
            startedActivities = (startedActivities - 1).coerceAtLeast(0)
            if (startedActivities == 0) screenTracker.pauseTracker()
        }
    }
}
