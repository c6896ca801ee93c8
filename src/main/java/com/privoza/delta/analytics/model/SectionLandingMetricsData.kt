package com.privoza.delta.analytics.model

/**
 * A home section that finished loading: its name, the local station it shows, if any, and how many
 * collections it has.
 */
data class SectionLandingMetricsData(
    val sectionName: String?,
    val localStationCallSign: String = "",
    val collectionCount: Int = 0
)
