package com.privoza.delta.analytics.metrics.segment

/**
 * What the user has downloaded, for the user traits.
 */
interface SegmentDownloadsMetricsProvider {
    fun getDownloadsInformation(): SegmentDownloadsInformation
}

/**
 * The ids of the videos kept on the device.
 */
data class SegmentDownloadsInformation(val downloadedIds: List<String>) {
    val downloadsCount: Int get() = downloadedIds.size
}
