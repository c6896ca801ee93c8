/*
 * Reports end card impressions and selections to Segment as track events. Each event builds fresh
 * Properties and sets the card's content and position. It then adds the five recommendation values
 * through putRecommendation. A selection also adds the navigation value and the picked asset's
 * series, episode and content length.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData
import com.segment.analytics.Properties

/** The end card shown after a video, and what the user picks from it, to Segment. */
class EndCardMetricsFacade(
    private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
) {
    fun trackEndCardImpression(data: EndCardImpressionMetricsData) {
        segmentWrapper.doTrackEvent("End Card Impression", Properties().apply {
            setSegmentProperty("page_end_card_content", data.endCardContent, toLowerCase = false)
            // The position takes the default case handling, while free text such as the content
            // keeps its case.
            setSegmentProperty("page_end_card_position", data.endCardPosition)
            putRecommendation(data.requestId, data.sourceId, data.modelId, data.resultSetId, data.uid)
        })
    }

    fun trackEndCardItemSelected(data: EndCardItemSelectedMetricsData) {
        segmentWrapper.doTrackEvent("End Card Item Selected", Properties().apply {
            // A selection adds page_nav and the selected asset's details before the fields it
            // shares with the impression.
            setSegmentProperty("page_nav", data.pageNav)
            setSegmentProperty("page_end_card_series_name", data.endCardSelectedAssetSeriesName, toLowerCase = false)
            setSegmentProperty("page_end_card_episode_name", data.endCardSelectedAssetEpisodeName, toLowerCase = false)
            setSegmentProperty("page_end_card_content_length", data.endCardContentLength)
            setSegmentProperty("page_end_card_content", data.endCardContent, toLowerCase = false)
            setSegmentProperty("page_end_card_position", data.endCardPosition)
            putRecommendation(data.requestId, data.sourceId, data.modelId, data.resultSetId, data.uid)
        })
    }

    /**
     * Writes the recommendation request, source, model and result set ids, plus the video uid,
     * into the receiver Properties. Each keeps its case, so both events send the same keys with
     * the same values.
     */
    private fun Properties.putRecommendation(requestId: String?, sourceId: String?, modelId: String?, resultSetId: String?, uid: String?) {
        setSegmentProperty("page_recs_request_id", requestId, toLowerCase = false)
        setSegmentProperty("page_recs_source_id", sourceId, toLowerCase = false)
        setSegmentProperty("page_recs_model_id", modelId, toLowerCase = false)
        setSegmentProperty("page_recs_result_set_id", resultSetId, toLowerCase = false)
        setSegmentProperty("video_uid", uid, toLowerCase = false)
    }
}
