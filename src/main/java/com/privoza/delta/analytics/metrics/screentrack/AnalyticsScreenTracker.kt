package com.privoza.delta.analytics.metrics.screentrack

/**
 * Tracks which view the user is on, and how they engage with it.
 */
interface AnalyticsScreenTracker {

    /** The user is now on the view [pageName], shown as [screen]. */
    fun trackView(screen: String, pageName: String)

    fun trackUserInteraction()

    fun trackUserLeaveView(viewId: String)

    fun pauseTracker()

    fun stopTracker()
}
