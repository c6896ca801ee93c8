package com.valroto.android.foxkit.common.analytics.client

import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest

/**
 * Queues analytics events for storage and posting.
 */
internal interface AnalyticsRequestExecutor {
    /**
     * Stores the event and schedules a post of the stored events.
     */
    fun createTaskToLogEvent(event: AnalyticsEventRequest)

    /**
     * Posts the stored events now, even below the minimum batch size.
     */
    fun createFlushTask()

    fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration)
}
