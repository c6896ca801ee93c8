package com.privoza.delta.analytics.model

/**
 * The detail page and the section of it on screen. [categoryType] and [categoryTags] describe the
 * page's category, when it has one.
 */
data class DetailPageContentSectionMetricsData(
    val detailPageType: String?,
    val detailPageTitle: String?,
    val menuItemTitle: String? = null,
    val collectionTitle: String? = null,
    val collectionType: String? = null,
    val categoryType: String? = null,
    val categoryTags: List<String>? = null,
    val playListLength: Int = 0
)
