package com.privoza.delta.analytics.model

/**
 * The page properties every tracked screen may carry. Each null field is left out of the screen's
 * properties.
 */
data class CommonSegmentScreenPropertiesMetricsData(
    val pageName: String? = null,
    val pageChannel: String? = null,
    val detailPageMenuItem: String? = null,
    val detailPageSeason: String? = null,
    val detailPageTitle: String? = null,
    val pageNav: String? = null,
    val pageHierarchy: String? = null,
    val pageUrl: String? = null,
    val pageTitle: String? = null,
    val pageHeader: String? = null,
    val pageView: String? = null,
    val contentChannel: String? = null,
    val pageDetail: String? = null
)
