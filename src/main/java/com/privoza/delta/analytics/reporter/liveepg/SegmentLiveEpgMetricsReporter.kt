/*
 * Reports the live TV schedule screen and two listing actions to Segment through SegmentWrapper.
 * The screen becomes a doTrackScreen call with common screen properties. Taps and expansions share
 * track, whose doTrackEvent properties are filled by setSegmentProperty. The companion's names are
 * also used by the Adobe and Chartbeat reporters.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentLiveEpgMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) : LiveEpgMetricsReporter {

    override fun trackScreenLiveTvSectionSchedule() {
        segmentWrapper.doTrackScreen(SCREEN_NAME, Properties().apply {
            // The channel is fixed here, while the page name comes from the shared PAGE_NAME.
            setCommonScreenProperties(CommonSegmentScreenPropertiesMetricsData(pageName = PAGE_NAME, pageChannel = "delta:android:live tv"))
        })
    }

    override fun trackEpgCellTapped(liveEpgMetricsData: LiveEpgMetricsData) = track("Live TV Listing Selected", liveEpgMetricsData)

    override fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) = track("Live TV Listing Expanded", liveEpgMetricsData)

    private fun track(event: String, data: LiveEpgMetricsData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            setSegmentProperty("page_action_type", data.actionType.getSegmentPageActionType())
            // Titles pass toLowerCase = false so they keep their case; the action and content
            // types use the helper's default.
            setSegmentProperty("page_series_title", data.seriesTitle, toLowerCase = false)
            setSegmentProperty("page_episode_title", data.episodeTitle, toLowerCase = false)
            // The content type depends only on isMovieType: true gives "movie" and false gives
            // "episode".
            setSegmentProperty("page_content_type", if (data.isMovieType) "movie" else "episode")
        })
    }

    /**
     * Internal, so the Adobe and Chartbeat reporters in this module can use the same screen and
     * page names.
     */
    internal companion object {
        const val SCREEN_NAME = "Live TV Section Schedule"
        const val PAGE_NAME = "delta:android:live tv:schedule"
    }
}
