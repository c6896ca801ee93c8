/*
 * Turns the flat "collectionId:itemId" list into one Segment track event per collection. Each
 * event carries that collection's item ids and the same three recommendation ids from metadata,
 * all in their original case.
 */
package com.privoza.delta.analytics.reporter.home.personalised

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties
import javax.inject.Inject

/** Sends the rendered items to Segment, one event per collection. */
class HomeScreenCollectionItemsRenderedMetricsReporter @Inject constructor(
    private val segmentWrapper: SegmentWrapper
) : CollectionItemsRenderedMetricsReporter {

    override fun onTrackCollectionItems(collectionsFlat: String, metadata: HomeMetadata) {
        // For example, " c1:i1, c1:i2,c2 ," trims to [c1:i1, c1:i2, c2] after the empty tail is
        // dropped, then groups to c1→[i1, i2] and c2→[""], and sends two events in first-seen
        // order. An empty input sends nothing.
        collectionsFlat.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .groupBy({ it.substringBefore(':') }, { it.substringAfter(':', "") })
            .forEach { (collectionId, itemIds) ->
                segmentWrapper.doTrackEvent("Collection Items Rendered", Properties().apply {
                    setSegmentProperty("page_collection_id", collectionId, toLowerCase = false)
                    // Empty item ids from entries like "c2" or "c1:" are removed here, so c2 in
                    // the example sends an empty items string.
                    setSegmentProperty("page_collection_items", itemIds.filter { it.isNotEmpty() }.joinToString(","), toLowerCase = false)
                    setSegmentProperty("page_recs_source_id", metadata.pageRecsSourceId, toLowerCase = false)
                    setSegmentProperty("page_recs_configuration_id", metadata.pageRecsConfigId, toLowerCase = false)
                    setSegmentProperty("page_recs_result_set_id", metadata.pageRecsSetId, toLowerCase = false)
                })
            }
    }
}
