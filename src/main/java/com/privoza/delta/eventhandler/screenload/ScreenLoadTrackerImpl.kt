package com.privoza.delta.eventhandler.screenload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent
import com.privoza.delta.common.DateProvider
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker.SelectedScreen
import timber.log.Timber

/**
 * Starts the load of every tracked screen when the activity is created, and reports each load's
 * end once. A load still running when the activity goes to the background is dropped: the time
 * spent there is not time the user waited. A failure counts as a load only when cached content was
 * shown.
 */
class ScreenLoadTrackerImpl(
    private val lifecycle: Lifecycle,
    private val screenLoadMetricsEvent: ScreenLoadMetricsEvent,
    private val dateProvider: DateProvider
) : ScreenLoadTracker, DefaultLifecycleObserver {

    private val startTimes = mutableMapOf<SelectedScreen, Long>()

    init {
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        SelectedScreen.values().forEach { screen ->
            startTimes[screen] = dateProvider.currentTimeMillis
            screenLoadMetricsEvent.onScreenLoadStarted(screen.screenName)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        startTimes.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }

    override fun onTrackedScreenComplete(screen: SelectedScreen, hasContent: Boolean) {
        endLoad(screen, hasContent, report = true)
    }

    override fun onTrackedScreenFailure(screen: SelectedScreen, hasContent: Boolean) {
        endLoad(screen, hasContent, report = hasContent)
    }

    private fun endLoad(screen: SelectedScreen, hasContent: Boolean, report: Boolean) {
        val start = startTimes.remove(screen) ?: return
        Timber.d(
            "%s load ended after %d ms (content: %b, reported: %b)",
            screen.screenName, dateProvider.currentTimeMillis - start, hasContent, report
        )
        if (report) {
            screenLoadMetricsEvent.onScreenLoadCompleted(screen.screenName)
        }
    }
}
