package com.privoza.delta.analytics.reporter.home.personalised

/** The recommendation that ordered a home screen's collections; "" for what it did not say. */
data class HomeMetadata(
    val pageRecsSourceId: String = "",
    val pageRecsConfigId: String = "",
    val pageRecsSetId: String = ""
)
