/*
 * Holds an optional channel name and a collection count that defaults to 0.
 */
package com.privoza.delta.analytics.model

data class ChannelLandingMetricsData(
    val channelName: String?,
    val collectionCount: Int = 0
)
