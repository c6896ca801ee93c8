package com.privoza.delta.analytics.reporter.performance

/** How long screens take to load: each start is matched with the end of the same screen. */
interface ScreenLoadMetricsEvent {
    fun onScreenLoadStarted(screenName: String)

    fun onScreenLoadCompleted(screenName: String)
}
