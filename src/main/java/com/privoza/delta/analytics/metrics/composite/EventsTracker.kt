package com.privoza.delta.analytics.metrics.composite

import com.segment.analytics.Properties

/**
 * One place the app's tracked events and screens go to.
 */
interface EventsTracker {
    fun trackEvent(name: String, properties: Properties)

    fun trackScreen(name: String, properties: Properties)
}
