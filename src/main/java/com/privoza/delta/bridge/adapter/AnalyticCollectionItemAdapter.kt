/*
 * Turns an optional Android Bundle of collection-item extras into an AnalyticCollectionItem for
 * analytics. Each field is read from one fixed string key, and a null bundle yields an item built
 * with the constructor's defaults instead.
 */
package com.privoza.delta.bridge.adapter

import android.os.Bundle
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import kotlin.jvm.JvmStatic

class AnalyticCollectionItemAdapter {

    /**
     * Bundle's getters return null for a missing string key, 0 for a missing int and false for a
     * missing boolean, so a partly filled bundle still produces an item rather than failing. Each
     * key must match the one used when the bundle was filled; renaming a key on either side leaves
     * that field at its empty value without any error.
     */
    fun adapt(bundle: Bundle?): AnalyticCollectionItem {
        return bundle?.let { extra ->
            AnalyticCollectionItem(
                collectionTitle = extra.getString("collection_title"),
                collectionIndex = extra.getInt("collection_index"),
                collectionItemIndex = extra.getInt("collection_item_index"),
                collectionItemShowCode = extra.getString("collection_item_show_code"),
                collectionItemSeriesName = extra.getString("collection_item_series_name"),
                collectionItemVideoTitle = extra.getString("collection_item_video_title"),
                collectionItemVideoType = extra.getString("collection_item_video_type"),
                collectionItemId = extra.getString("collection_item_id"),
                collectionItemUid = extra.getString("collection_item_uid"),
                collectionItemGuid = extra.getString("collection_item_guid"),
                collectionItemRecommendationId = extra.getString("EXTRA_RECOMMENDATION_ID"),
                collectionPlayerLength = extra.getInt("collection_playlist_length"),
                collectionCount = extra.getInt("collection_count"),
                pageCollectionId = extra.getString("page_collection_id"),
                pageVideoUid = extra.getString("page_video_uid"),
                pageRecsSourceId = extra.getString("page_recs_source_id"),
                pageRecsConfigId = extra.getString("page_recs_configuration_id"),
                pageRecsResultSetId = extra.getString("page_recs_result_set_id"),
                pageRecsCollection = extra.getBoolean("page_recs_collection")
            )
        } ?: AnalyticCollectionItem()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AnalyticCollectionItemAdapter =
            AnalyticCollectionItemAdapter()
    }
}
