package com.valroto.android.foxkit.common.newrelic

import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest

/**
 * Queues New Relic events for storage and posting.
 */
interface NewRelicRequestExecutor {
    fun createTaskToLogEvent(event: NewRelicEventRequest)

    fun createFlushTask()
}
