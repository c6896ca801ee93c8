/*
 * Fans each preview event out to every PreviewMetricsReporter in the injected set, in iteration
 * order, and implements PreviewMetricsEvent so callers deal with one object. An empty set reports
 * nothing. An exception from one reporter stops the remaining reporters for that event.
 */
package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.model.PreviewFavoriteMetricsData
import com.privoza.delta.analytics.model.PreviewOpenMetricsData
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import com.privoza.delta.analytics.model.PreviewSubscriptionMetricsData
import javax.inject.Inject

class PreviewMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards PreviewMetricsReporter>
) : PreviewMetricsEvent {
    override fun onPreviewScreen(previewScreenMetricsData: PreviewScreenMetricsData) = reporters.forEach { it.onPreviewScreen(previewScreenMetricsData) }

    override fun onPreviewOpen(previewOpenMetricsData: PreviewOpenMetricsData) = reporters.forEach { it.onPreviewOpen(previewOpenMetricsData) }

    override fun onPreviewSubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) =
        reporters.forEach { it.onPreviewSubscribe(previewSubscriptionMetricsData) }

    override fun onPreviewUnsubscribe(previewSubscriptionMetricsData: PreviewSubscriptionMetricsData) =
        reporters.forEach { it.onPreviewUnsubscribe(previewSubscriptionMetricsData) }

    override fun onPreviewFavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) =
        reporters.forEach { it.onPreviewFavorite(previewFavoriteMetricsData) }

    override fun onPreviewUnfavorite(previewFavoriteMetricsData: PreviewFavoriteMetricsData) =
        reporters.forEach { it.onPreviewUnfavorite(previewFavoriteMetricsData) }
}
