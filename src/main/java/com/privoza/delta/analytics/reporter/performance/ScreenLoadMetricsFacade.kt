/*
 * Passes each screen load start and end to every reporter in the set, in iteration order. An empty
 * set does nothing.
 */
package com.privoza.delta.analytics.reporter.performance

class ScreenLoadMetricsFacade(private val reporters: Set<ScreenLoadMetricsEvent>) : ScreenLoadMetricsEvent {
    override fun onScreenLoadStarted(screenName: String) = reporters.forEach { it.onScreenLoadStarted(screenName) }

    override fun onScreenLoadCompleted(screenName: String) = reporters.forEach { it.onScreenLoadCompleted(screenName) }
}
