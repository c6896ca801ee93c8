/*
 * Declares the preview events with empty default bodies, so a reporter overrides only the ones it
 * sends and the rest do nothing. PreviewMetricsReporter adds no methods; it marks the types
 * collected into PreviewMetricsFacade's set. The facade implements only PreviewMetricsEvent, so it
 * cannot be one of its own reporters.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData

/** The playback interstitial's preview analytics. Reporters override the events they report. */
interface PreviewMetricsEvent {
    fun onPreviewScreen(previewScreenMetricsData: PreviewScreenMetricsData) {}

    fun onPreviewOpen(previewOpenMetricsData: PreviewOpenMetricsData) {}

    fun onPreviewSubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) {}

    fun onPreviewUnsubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) {}

    fun onPreviewFavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) {}

    fun onPreviewUnfavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) {}
}

/** One place the preview events are reported to. */
interface PreviewMetricsReporter : PreviewMetricsEvent
