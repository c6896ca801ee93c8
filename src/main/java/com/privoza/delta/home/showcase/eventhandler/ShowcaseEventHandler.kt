/*
 * Sends one analytics event for each tap on a showcase hero. Every argument is passed to
 * AnalyticsHelper as a named key-value pair, and nothing is kept between calls, so each call
 * stands alone.
 */
package com.privoza.delta.home.showcase.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper

/** Reports a tap on a showcase hero: which card, in which collection, and what it did. */
class ShowcaseEventHandler {

    /**
     * glueResult is the only parameter with a default, so callers that leave it out report
     * destination_url as null. The other nullable arguments are passed on unchanged.
     */
    fun onHeroItemSelected(
        collectionType: String?,
        autoPlayState: String,
        collectionPos: Int,
        cardPos: Int,
        showName: String?,
        assetName: String?,
        ccState: Boolean,
        collectionTitle: String,
        collectionPlaylistLength: Int,
        collectionCount: Int,
        action: String,
        glueResult: String? = null,
        isMuted: Boolean,
        seoTag: String?,
        pageCollectionId: String?,
        pageRecsSourceId: String?,
        pageRecsConfigurationId: String?,
        pageRecsResultSetId: String?,
        recsCollection: Boolean
    ) {
        // A key's name need not match its parameter's name: seoTag goes out as page_video_uid and
        // ccState as closed_captions. Renaming a parameter therefore leaves the event as it is,
        // but editing a key string changes the field that is reported.
        AnalyticsHelper.trackShowcaseItemSelected(
            "collection_type" to collectionType,
            "collection_autoplay" to autoPlayState,
            "collection_index" to collectionPos,
            "collection_item_index" to cardPos,
            "collection_item_series_name" to showName,
            "collection_item_video_title" to assetName,
            "closed_captions" to ccState,
            "collection_title" to collectionTitle,
            "collection_playlist_length" to collectionPlaylistLength,
            "collection_count" to collectionCount,
            "action" to action,
            "destination_url" to glueResult,
            "muted" to isMuted,
            "page_video_uid" to seoTag,
            "page_collection_id" to pageCollectionId,
            "page_recs_source_id" to pageRecsSourceId,
            "page_recs_configuration_id" to pageRecsConfigurationId,
            "page_recs_result_set_id" to pageRecsResultSetId,
            "page_recs_collection" to recsCollection
        )
    }
}
