package com.valroto.android.foxkit.common.newrelic.models

/**
 * Where and how New Relic events are sent: the insert url and key, the sdk whose events are
 * batched, the batch sizes and the interval of the recurring post.
 */
data class NewRelicConfiguration(
    val url: String,
    val key: String,
    val sdkName: String,
    val minimumQueueSize: Int = 5,
    val maximumQueueSize: Int = 20,
    val recurringTaskInMinutes: Long = 600,
    var eventLogging: Boolean = true
)
