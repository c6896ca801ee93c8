/*
 * Sends navigation actions to Segment: each method fills a new Properties with setSegmentProperty
 * and passes it to doTrackEvent. Playback requests also go to TelemetryProvider. Nothing is kept
 * between calls.
 */
package com.privoza.delta.analytics.reporter.navigation

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.NavigationMetricsData
import com.segment.analytics.Properties
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/**
 * How the user moves around: tabs, playlist items and playback requests, to Segment; playback
 * requests also to telemetry.
 */
class NavigationMetricsFacade(
    private val segmentWrapper: SegmentWrapper,
    private val telemetryProvider: TelemetryProvider
) {

    fun trackEventUpperTabSelected(navigationMetricsData: NavigationMetricsData) {
        segmentWrapper.doTrackEvent("Upper Tab Selected", Properties().apply {
            setSegmentProperty("page_tab_title", navigationMetricsData.pageTitle, toLowerCase = false)
        })
    }

    fun trackPlaylistItemSelected(data: PlaylistItemSelectedData) {
        segmentWrapper.doTrackEvent("Playlist Item Selected", Properties().apply {
            // Names and ids pass toLowerCase = false so they reach Segment as given. Enum labels,
            // counts and positions use the helper's default.
            setSegmentProperty("page_action_type", data.type.getSegmentPageActionType())
            setSegmentProperty("page_collection_title", data.collectionName, toLowerCase = false)
            setSegmentProperty("page_series_name", data.seriesName, toLowerCase = false)
            setSegmentProperty("page_video_name", data.videoName, toLowerCase = false)
            // These send the enums' labels. For example, Location.HOME gives "home" and
            // UIElementUsed.THUMBNAIL gives "thumbnail"; both are also PlaylistItemSelectedData's
            // defaults.
            setSegmentProperty("page_site_section", data.siteSection.label)
            setSegmentProperty("page_click_destination", data.clickDestination.label)
            // Positions and counts default to 0 in PlaylistItemSelectedData, so these values are 0
            // unless the caller sets them.
            setSegmentProperty("page_collection_position", data.collectionPosition)
            setSegmentProperty("page_video_position", data.videoPosition)
            setSegmentProperty("page_num_videos", data.numberOfVideos)
            setSegmentProperty("page_num_collections", data.numberOfCollections)
            setSegmentProperty("page_collection_id", data.collection_id, toLowerCase = false)
            setSegmentProperty("page_video_uid", data.video_id, toLowerCase = false)
            // The three recommendation ids keep their case, like the other ids.
            setSegmentProperty("page_recs_source_id", data.pageRecsSourceId, toLowerCase = false)
            setSegmentProperty("page_recs_configuration_id", data.pageRecsConfigurationId, toLowerCase = false)
            setSegmentProperty("page_recs_result_set_id", data.pageRecsResultSetId, toLowerCase = false)
            setSegmentProperty("page_recs_collection", data.pageRecsCollectionName)
        })
    }

    fun trackPlaybackRequested(data: PlaybackRequestedMetricsData) {
        // Video is the only PlaybackRequestedMetricsData subclass, so every request takes this
        // branch.
        when (data) {
            is PlaybackRequestedMetricsData.Video -> {
                val video = data.videoItem
                segmentWrapper.doTrackEvent("Playback Requested", Properties().apply {
                    setSegmentProperty("page_video_name", video.name, toLowerCase = false)
                    setSegmentProperty("page_series_name", video.seriesName, toLowerCase = false)
                })
                // The video name is also sent to telemetry, under "videoName", after the Segment
                // event. The series name goes to Segment only.
                telemetryProvider.trackEvent(
                    FoxKitVerbosity.VERBOSE, "app", "PLAYBACK_REQUESTED", mapOf("videoName" to video.name)
                )
            }
        }
    }
}
