package com.privoza.delta.analytics.metrics.composite

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.segment.analytics.Properties
import javax.inject.Inject

/**
 * The Segment client as the app sees it: events and screens go to every tracker (Segment and
 * telemetry), the rest to Segment. The latest one built is what [provideAnalyticsFacade] returns.
 */
class AnalyticsFacadeImpl @Inject constructor(
    private val segmentWrapper: SegmentWrapper,
    private val eventsTracker: EventsTracker
) : SegmentWrapper by segmentWrapper {

    init {
        current = this
    }

    override fun doTrackEvent(pageName: String, properties: Properties) = eventsTracker.trackEvent(pageName, properties)

    override fun doTrackScreen(name: String, properties: Properties) = eventsTracker.trackScreen(name, properties)

    internal companion object {
        @Volatile
        var current: SegmentWrapper? = null
    }
}

/**
 * The app's analytics facade, for code that is not injected. Fails until the analytics graph has
 * built it.
 */
fun provideAnalyticsFacade(): SegmentWrapper =
    checkNotNull(AnalyticsFacadeImpl.current) { "The analytics component has not built its facade yet" }
