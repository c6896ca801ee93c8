/*
 * Holds a favorite added from a preview: its collection and favorite types, and an optional page
 * type and title.
 */
package com.privoza.delta.analytics.model

data class PreviewFavoriteMetricsData(
    val collectionType: String,
    val favoriteType: String,
    val pageType: String?,
    val pageTitle: String?
)
