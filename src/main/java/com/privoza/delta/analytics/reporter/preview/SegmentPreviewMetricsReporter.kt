/*
 * Sends preview screens and actions to Segment through SegmentWrapper. A screen goes out through
 * doTrackScreen, and opens, subscriptions and favorites through doTrackEvent. Subscribe and
 * unsubscribe share trackSubscription, and favorite and unfavorite share trackFavorite, so each
 * pair sends the same properties under different event names. Every call fills a new Properties,
 * and nothing is kept between calls.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentPreviewMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) : PreviewMetricsReporter {

    override fun onPreviewScreen(previewScreenMetricsData: PreviewScreenMetricsData) {
        val data = previewScreenMetricsData
        segmentWrapper.doTrackScreen("Preview Screen", Properties().apply {
            // The screen's name and tag become the common page name and channel. The live guide
            // reporter, by contrast, fixes its channel.
            setCommonScreenProperties(CommonSegmentScreenPropertiesMetricsData(pageName = data.screenName, pageChannel = data.screenTag))
            // The type, layer, data and access properties use setSegmentProperty's default casing.
            // Ids and titles in this class pass false instead.
            setSegmentProperty("page_type", data.screenType)
            setSegmentProperty("page_layer", data.layer)
            setSegmentProperty("page_data", data.pageData)
            setSegmentProperty("page_previews_access", data.previewsAccess)
        })
    }

    override fun onPreviewOpen(previewOpenMetricsData: PreviewOpenMetricsData) {
        val data = previewOpenMetricsData
        segmentWrapper.doTrackEvent("Preview Opened", Properties().apply {
            // Mapped by the same getSegmentPageActionType helper that the live guide and playlist
            // events use, so the values match across those events.
            setSegmentProperty("page_action_type", data.pageActionType.getSegmentPageActionType())
            // Ids and the item title pass toLowerCase = false to keep their case. Collection
            // types, counts and positions use the default.
            setSegmentProperty("page_collection_id", data.collectionId, toLowerCase = false)
            setSegmentProperty("page_collection_item_title", data.collectionItemTitle, toLowerCase = false)
            setSegmentProperty("page_collection_type", data.collectionType)
            setSegmentProperty("page_collection_item_page_type", data.collectionItemPageType)
            setSegmentProperty("page_preview_bubble_id", data.previewBubbleId, toLowerCase = false)
            setSegmentProperty("page_num_preview_items", data.numPreviewItemsAvailable)
            setSegmentProperty("page_collection_position", data.collectionPosition)
            setSegmentProperty("page_collection_item_position", data.collectionItemPosition)
            setSegmentProperty("page_item_id", data.itemId, toLowerCase = false)
            setSegmentProperty("page_num_collections", data.numCollectionsInPage)
            // These recommendation ids use the same property names as the playlist selection
            // event.
            setSegmentProperty("page_recs_source_id", data.pageRecsSourceId, toLowerCase = false)
            setSegmentProperty("page_recs_configuration_id", data.pageRecsConfigurationId, toLowerCase = false)
            setSegmentProperty("page_recs_result_set_id", data.pageRecsResultSetId, toLowerCase = false)
        })
    }

    override fun onPreviewSubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) =
        trackSubscription("Preview Subscribed", previewSubscriptionMetricsData)

    override fun onPreviewUnsubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) =
        trackSubscription("Preview Unsubscribed", previewSubscriptionMetricsData)

    override fun onPreviewFavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) =
        trackFavorite("Preview Favorited", previewFavoriteMetricsData)

    override fun onPreviewUnfavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) =
        trackFavorite("Preview Unfavorited", previewFavoriteMetricsData)

    private fun trackSubscription(event: String, data: PreviewSubscriptionMetricsData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            // The screen tag uses the default casing, while the preview title is sent as given.
            setSegmentProperty("page_screen_tag", data.screenTag)
            setSegmentProperty("page_preview_title", data.previewTitle, toLowerCase = false)
        })
    }

    private fun trackFavorite(event: String, data: PreviewFavoriteMetricsData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            // Only the page title keeps its case; the collection, favorite and page types use the
            // default.
            setSegmentProperty("page_collection_type", data.collectionType)
            setSegmentProperty("page_favorite_type", data.favoriteType)
            setSegmentProperty("page_type", data.pageType)
            setSegmentProperty("page_title", data.pageTitle, toLowerCase = false)
        })
    }
}
