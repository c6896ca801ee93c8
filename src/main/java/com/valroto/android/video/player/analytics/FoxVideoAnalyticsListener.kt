package com.valroto.android.video.player.analytics

/**
 * Receives the player's analytics events, by name with their properties.
 */
interface FoxVideoAnalyticsListener {
    fun onEventFired(eventName: String, properties: Map<String, Any?>)
}
