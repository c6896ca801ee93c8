package com.privoza.delta.analytics.metrics.composite

import com.segment.analytics.Properties
import javax.inject.Inject
import timber.log.Timber

/**
 * Hands every event and screen to each tracker. A tracker that fails does not keep the others from
 * getting it.
 */
class CompositeMetricsTrackerImpl @Inject constructor(
    private val trackers: Set<@JvmSuppressWildcards EventsTracker>
) : EventsTracker {

    override fun trackEvent(name: String, properties: Properties) = forEachTracker { it.trackEvent(name, properties) }

    override fun trackScreen(name: String, properties: Properties) = forEachTracker { it.trackScreen(name, properties) }

    private fun forEachTracker(action: (EventsTracker) -> Unit) {
        trackers.forEach { tracker ->
            try {
                action(tracker)
            } catch (e: RuntimeException) {
                Timber.e(e, "Tracker %s failed", tracker)
            }
        }
    }
}
