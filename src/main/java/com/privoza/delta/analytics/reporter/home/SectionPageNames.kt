/*
 * Builds the page-name strings that the section and channel landing reporters share, lowercasing
 * with Locale.ROOT so the result does not depend on the device locale.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import java.util.Locale

/** "delta:android:home:<section>", with the local station when the section shows one. */
internal fun SectionLandingMetricsData.pageName(): String {
    // For example, sectionName "News" with call sign "XYZ" gives "delta:android:home:news:xyz",
    // and an empty call sign drops the suffix.
    val section = sectionName?.lowercase(Locale.ROOT).orEmpty()
    return if (localStationCallSign.isEmpty()) "delta:android:home:$section"
    else "delta:android:home:$section:${localStationCallSign.lowercase(Locale.ROOT)}"
}

/** "delta:android:channel:<channel>". */
internal fun ChannelLandingMetricsData.pageName(): String =
    "delta:android:channel:${channelName?.lowercase(Locale.ROOT).orEmpty()}"
