/*
 * Carries one collection item's placement and recommendation details to analytics through
 * read-only getters. Four displayed values (series name, title, type and id) take the
 * collection-prefixed argument when it is non-null and fall back to the live guide one, and the
 * video uid prefers the page uid over the item uid. Every argument has a default, so callers pass
 * only what they know; unset strings read as null, unset counts as 0 and pageRecsCollection as
 * false.
 */
package com.privoza.delta.analytics.data.collectionitem

/**
 * An item of a home collection the user opened or expanded, with where it sits and the
 * recommendation that placed it. Live guide listings name the item's fields seriesName, name,
 * type and id; they fill the same fields.
 */
class AnalyticCollectionItem(
    private val collectionTitle: String? = null,
    private val collectionIndex: Int = 0,
    private val collectionItemIndex: Int = 0,
    private val collectionItemShowCode: String? = null,
    collectionItemSeriesName: String? = null,
    collectionItemVideoTitle: String? = null,
    collectionItemVideoType: String? = null,
    collectionItemId: String? = null,
    private val collectionItemUid: String? = null,
    private val collectionItemGuid: String? = null,
    private val collectionItemRecommendationId: String? = null,
    private val collectionPlayerLength: Int = 0,
    private val collectionCount: Int = 0,
    private val pageCollectionId: String? = null,
    private val pageVideoUid: String? = null,
    private val pageRecsSourceId: String? = null,
    private val pageRecsConfigId: String? = null,
    private val pageRecsResultSetId: String? = null,
    private val pageRecsCollection: Boolean = false,
    seriesName: String? = null,
    name: String? = null,
    type: String? = null,
    id: String? = null
) {
    /**
     * The collection value wins: collectionItemSeriesName null with seriesName "Show" gives
     * "Show"; both set gives the collection one; both null gives null.
     */
    private val seriesName = collectionItemSeriesName ?: seriesName
    private val videoTitle = collectionItemVideoTitle ?: name
    private val videoType = collectionItemVideoType ?: type
    private val itemId = collectionItemId ?: id

    fun getCollectionTitle(): String? = collectionTitle
    fun getCollectionIndex(): Int = collectionIndex
    fun getCollectionItemIndex(): Int = collectionItemIndex
    fun getShowCode(): String? = collectionItemShowCode
    fun getSeriesName(): String? = seriesName
    fun getVideoTitle(): String? = videoTitle
    fun getVideoType(): String? = videoType
    fun getItemId(): String? = itemId
    fun getGuid(): String? = collectionItemGuid
    fun getRecommendationId(): String? = collectionItemRecommendationId
    fun getPlaylistLength(): Int = collectionPlayerLength
    fun getTotalNumberOfCollections(): Int = collectionCount
    fun getCollectionId(): String? = pageCollectionId
    /**
     * Page first: pageVideoUid "p1" with collectionItemUid "c1" gives "p1"; the item uid shows
     * only when the page uid is null.
     */
    fun getVideoUid(): String? = pageVideoUid ?: collectionItemUid
    fun getPageRecsSourceId(): String? = pageRecsSourceId
    fun getPageRecsConfigurationId(): String? = pageRecsConfigId
    fun getPageRecsResultSetId(): String? = pageRecsResultSetId
    fun getPageRecsCollection(): Boolean = pageRecsCollection
}
