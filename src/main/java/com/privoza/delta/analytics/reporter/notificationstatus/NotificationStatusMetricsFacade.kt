/*
 * Reports show notification subscribes and unsubscribes to Segment. Both go through track, which
 * differs only in the event name. If no wrapper is passed, the constructor's default calls
 * provideAnalyticsFacade each time an instance is made.
 */
package com.privoza.delta.analytics.reporter.notificationstatus

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.segment.analytics.Properties

/** Show notifications turned on or off, to Segment through the app's analytics facade. */
class NotificationStatusMetricsFacade(
    private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
) {
    fun trackSubscribedNotification(data: ChangeNotificationsStatusData) = track("Notifications Subscribed", data)

    fun trackUnsubscribedNotification(data: ChangeNotificationsStatusData) = track("Notifications Unsubscribed", data)

    private fun track(event: String, data: ChangeNotificationsStatusData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            // The source is mapped by getSegmentPageSource and uses the default casing. The
            // content title passes toLowerCase = false and keeps its case.
            setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
            setSegmentProperty("page_content_title", data.title, toLowerCase = false)
        })
    }
}
