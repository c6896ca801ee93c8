/*
 * Turns an up-next panel and a chosen video into end-card metrics. Both builders share one content
 * string built from the panel's first member and report a fixed position of one. The selection
 * reads its tracking ids from the chosen video, while the impression reads them from the panel's
 * first member.
 */
package com.privoza.delta.analytics.reporter.endCard

import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.model.EndCardImpressionMetricsData
import com.privoza.delta.analytics.model.EndCardItemSelectedMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

object EndCardAnalyticsData {

    /**
     * Used as the reported (1-based) position; the impression reads its tracking ids from the
     * member at the index one below it. The panel must have an entry at that index, or the
     * impression can't be built.
     */
    private const val DEFAULT_POSITION_ONE_CARD = 1
    /**
     * This is the number of members written into the content string, counted from index 0, and it
     * is also reported as the selected item's content length.
     */
    private const val END_CARD_DEFAULT_CONTENT_LENGTH = 1
    private const val END_CARD_DEFAULT_COLLECTION_NAME = "Up Next"

    private const val COLON = ":"
    private const val SEPARATOR_CONTENT = "||"

    /**
     * Series and episode names become empty strings when null, and each tracking id stays null
     * when any link of its tracking chain is null.
     */
    fun getEndCardSelectedItemData(upNextSelected: VideoItem, upNext: UpNextPanel): EndCardItemSelectedMetricsData {
        return EndCardItemSelectedMetricsData(
                pageNav = getSegmentPageActionType(PageActionType.UP_NEXT),
                endCardSelectedAssetSeriesName = upNextSelected.seriesName.orEmpty(),
                endCardSelectedAssetEpisodeName = upNextSelected.name.orEmpty(),
                endCardContentLength = END_CARD_DEFAULT_CONTENT_LENGTH,
                endCardContent = getEndCardContentList(upNext),
                endCardPosition = DEFAULT_POSITION_ONE_CARD,
                requestId = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                sourceId = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                modelId = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                resultSetId = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
                uid = upNextSelected.trackingData?.properties?.uID
        )
    }

    /**
     * The content string describes members from index 0, and the tracking ids are read from the
     * same member, at DEFAULT_POSITION_ONE_CARD - 1. Null members gives null ids.
     */
    fun getEndCardImpressionData(upNext: UpNextPanel): EndCardImpressionMetricsData {
        return EndCardImpressionMetricsData(
                endCardContent = getEndCardContentList(upNext),
                endCardPosition = DEFAULT_POSITION_ONE_CARD,
                requestId = upNext.members?.get(DEFAULT_POSITION_ONE_CARD - 1)?.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                sourceId = upNext.members?.get(DEFAULT_POSITION_ONE_CARD - 1)?.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                modelId = upNext.members?.get(DEFAULT_POSITION_ONE_CARD - 1)?.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                resultSetId = upNext.members?.get(DEFAULT_POSITION_ONE_CARD - 1)?.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId,
                uid = upNext.members?.get(DEFAULT_POSITION_ONE_CARD - 1)?.trackingData?.properties?.uID
        )
    }

    /**
     * With null members the result is an empty string; otherwise index 0 must exist. For example,
     * series Show and name Ep 2 give Up Next:Show:Ep 2||, and the trailing separator is then
     * stripped. A null series or name is appended as the text null.
     */
    private fun getEndCardContentList(upNext: UpNextPanel): String {
        with(StringBuilder()) {
            upNext.members?.let { members ->
                repeat(END_CARD_DEFAULT_CONTENT_LENGTH) { index ->
                    append(END_CARD_DEFAULT_COLLECTION_NAME).append(COLON).append(members[index].seriesName).append(COLON).append(members[index].name)
                            .append(SEPARATOR_CONTENT)
                }
            }
            // Only the final separator is removed, so entries would stay joined by || if the
            // content length grows.
            return removeSuffix(SEPARATOR_CONTENT).toString()
        }
    }
}
