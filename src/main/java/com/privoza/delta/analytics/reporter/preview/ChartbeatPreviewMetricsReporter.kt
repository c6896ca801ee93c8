package com.privoza.delta.analytics.reporter.preview

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.PreviewScreenMetricsData
import javax.inject.Inject

/** Chartbeat counts the preview pages shown, and nothing else of the previews. */
class ChartbeatPreviewMetricsReporter @Inject constructor(private val tracker: AnalyticsScreenTracker) : PreviewMetricsReporter {
    override fun onPreviewScreen(previewScreenMetricsData: PreviewScreenMetricsData) {
        tracker.trackView("Preview Screen", previewScreenMetricsData.screenName ?: "no page name")
    }
}
