/*
 * Reports a swipe event only the first time a given combination of direction, location and item is
 * seen, keeping the keys already seen in a set that resetSwipeTracking clears.
 */
package com.privoza.delta.analytics.reporter.swiping

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties

/**
 * Reports the first swipe in each place as [eventName]: once per section scrolled vertically,
 * once per item swiped horizontally, until [resetSwipeTracking] starts over.
 */
class SwipeAnalyticsManager(
    private val eventName: String,
    private val segmentWrapper: () -> SegmentWrapper = ::provideAnalyticsFacade
) {
    private val tracked = mutableSetOf<String>()

    fun onSwipeVertical(section: String) = trackOnce("vertical", section, null)

    fun onSwipeHorizontal(itemId: String, location: String) = trackOnce("horizontal", location, itemId)

    /**
     * This is synchronized like trackOnce, so a reset cannot run in the middle of a check-and-add.
     */
    @Synchronized
    fun resetSwipeTracking() = tracked.clear()

    @Synchronized
    private fun trackOnce(direction: String, location: String, itemId: String?) {
        // Set.add returns false when the key is already present, so repeats stop here. A vertical
        // swipe in "home" gives the key "vertical:home:", and a horizontal swipe on item "42" in
        // "home" gives "horizontal:home:42".
        if (!tracked.add("$direction:$location:${itemId.orEmpty()}")) return
        // The wrapper function is called for every event, so the default looks up the facade each
        // time.
        segmentWrapper().doTrackEvent(eventName, Properties().apply {
            setSegmentProperty("page_swipe_direction", direction)
            setSegmentProperty("page_swipe_location", location, toLowerCase = false)
            setSegmentProperty("page_item_id", itemId, toLowerCase = false)
        })
    }
}
