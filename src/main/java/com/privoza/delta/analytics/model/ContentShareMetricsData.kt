package com.privoza.delta.analytics.model

/**
 * A share: the content's name and where it was shared to (the chosen app's package).
 */
data class ContentShareMetricsData(
    val source: String?,
    val contentName: String?
) {
    val pageContentShared: String? get() = contentName
    val pageShareMethod: String? get() = source
}
