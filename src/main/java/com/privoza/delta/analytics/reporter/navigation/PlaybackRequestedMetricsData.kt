package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * What the user asked to play.
 */
sealed class PlaybackRequestedMetricsData {
    /** A video, as the search results list it. */
    class Video(val videoItem: VideoItem) : PlaybackRequestedMetricsData()
}
