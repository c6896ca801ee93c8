package com.privoza.delta.analytics.model

/**
 * A listing the user acted on in the live guide.
 */
data class LiveEpgMetricsData(
    val actionType: PageActionType,
    val seriesTitle: String?,
    val episodeTitle: String?,
    val isMovieType: Boolean = false
)
