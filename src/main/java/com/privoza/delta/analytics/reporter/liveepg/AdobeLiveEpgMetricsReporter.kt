/*
 * Reports the live TV schedule screen and two listing actions to Adobe through AdobeWrapper. The
 * screen goes out as a single trackState call carrying a PageView, and taps and expansions share
 * trackAction, which differs only in the action name. Nothing is kept between calls.
 */
package com.privoza.delta.analytics.reporter.liveepg

import android.app.Application
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.adobe.PageView
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.network.ProfileManager
import javax.inject.Inject

/** The live guide as an Adobe page view, and its listings' actions. */
class AdobeLiveEpgMetricsReporter @Inject constructor(
    private val application: Application,
    private val adobeWrapper: AdobeWrapper,
    private val profileManager: ProfileManager,
    private val analyticsDataProvider: AnalyticsDataProvider
) : LiveEpgMetricsReporter {

    override fun trackScreenLiveTvSectionSchedule() {
        // The page name comes from SegmentLiveEpgMetricsReporter.PAGE_NAME, so Adobe, Segment and
        // Chartbeat all name the schedule screen alike. AuthManagerAnalytics.from runs anew for
        // each screen report.
        adobeWrapper.trackState(
            PageView(
                application, SegmentLiveEpgMetricsReporter.PAGE_NAME, "live tv", "live tv", "schedule", "", "", HashMap(),
                AuthManagerAnalytics.from(analyticsDataProvider), profileManager, analyticsDataProvider
            )
        )
    }

    override fun trackEpgCellTapped(liveEpgMetricsData: LiveEpgMetricsData) = trackAction("Live TV Listing Selected", liveEpgMetricsData)

    override fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) = trackAction("Live TV Listing Expanded", liveEpgMetricsData)

    private fun trackAction(action: String, data: LiveEpgMetricsData) {
        // Null series or episode titles are replaced by "no show" and "no title", so both keys are
        // always in the map sent.
        adobeWrapper.trackAction(action, mapOf(
            "page.action_type" to data.actionType.getSegmentPageActionType(),
            "video.show" to (data.seriesTitle ?: "no show"),
            "video.title" to (data.episodeTitle ?: "no title")
        ))
    }
}
