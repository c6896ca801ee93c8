/*
 * Sends home section and channel landings to Segment as screens, and a page's available
 * collections as a track event. Each method builds a new Properties map through apply. Screens
 * first get the common screen properties from their page name and page channel, then their own
 * page fields. The collections event carries ids and recommendation metadata, each passed with
 * toLowerCase = false.
 */
package com.privoza.delta.analytics.reporter.home

import android.content.Context
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentSectionLandingMetricsReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val segmentWrapper: SegmentWrapper
) : SectionLandingMetricsReporter {

    /**
     * The page channel is fixed to "delta:android:home", while the page name adds the section and
     * any local station.
     */
    override fun trackSectionLandingScreen(sectionLandingMetricsData: SectionLandingMetricsData) {
        segmentWrapper.doTrackScreen("Section Landing", Properties().apply {
            setCommonScreenProperties(
                CommonSegmentScreenPropertiesMetricsData(pageName = sectionLandingMetricsData.pageName(), pageChannel = "delta:android:home")
            )
            setSegmentProperty("page_type", "section landing")
            setSegmentProperty("page_num_collections", sectionLandingMetricsData.collectionCount)
            // ifEmpty turns an empty call sign into null, so a section without a local station
            // passes null rather than "".
            setSegmentProperty("page_local_station", sectionLandingMetricsData.localStationCallSign.ifEmpty { null })
        })
    }

    /**
     * Channel screens send the same page type and collection count fields as sections but no local
     * station property.
     */
    override fun trackChannelLandingScreen(channelLandingMetricsData: ChannelLandingMetricsData) {
        segmentWrapper.doTrackScreen("Channel Landing", Properties().apply {
            setCommonScreenProperties(
                CommonSegmentScreenPropertiesMetricsData(pageName = channelLandingMetricsData.pageName(), pageChannel = "delta:android:channel")
            )
            setSegmentProperty("page_type", "channel landing")
            setSegmentProperty("page_num_collections", channelLandingMetricsData.collectionCount)
        })
    }

    /**
     * This is the only event here sent as a track event rather than a screen.
     */
    override fun trackCollectionItemsAvailable(collectionItemsAvailableMetricsData: CollectionItemsAvailableMetricsData) {
        val metadata = collectionItemsAvailableMetricsData.homeMetadata
        segmentWrapper.doTrackEvent("Collections Available", Properties().apply {
            // The ids are joined with commas and no spaces, so [a, b] gives "a,b" and an empty
            // list gives an empty string.
            setSegmentProperty("page_collection_ids", collectionItemsAvailableMetricsData.collectionIds.joinToString(","), toLowerCase = false)
            // When homeMetadata is null, all three recs properties receive null through the safe
            // calls.
            setSegmentProperty("page_recs_source_id", metadata?.pageRecsSourceId, toLowerCase = false)
            setSegmentProperty("page_recs_configuration_id", metadata?.pageRecsConfigId, toLowerCase = false)
            setSegmentProperty("page_recs_result_set_id", metadata?.pageRecsSetId, toLowerCase = false)
            // app_package carries the application context's package name, in its original case.
            setSegmentProperty("app_package", context.packageName, toLowerCase = false)
        })
    }
}
