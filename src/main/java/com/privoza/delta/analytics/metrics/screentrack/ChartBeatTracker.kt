/*
 * Forwards screen-tracking calls to the Chartbeat SDK's static Tracker, gated by the front-door
 * enableChartBeatAnalytics flag. Setup runs once at construction with the account and site ids
 * from the key ring. The view, interaction and leave calls are skipped while the flag is off, but
 * pause and stop always reach the SDK.
 */
package com.privoza.delta.analytics.metrics.screentrack

import android.app.Application
import com.chartbeat.androidsdk.Tracker
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.KeyRing
import javax.inject.Inject

internal class ChartBeatTracker @Inject constructor(
    private val frontDoorPlugin: FrontDoorPlugin,
    keyRing: KeyRing,
    private val application: Application
) : AnalyticsScreenTracker {

    /**
     * The flag is read once here, and setup is not repeated later.
     */
    init {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            Tracker.setupTracker(
                keyRing.getChartBeatAccountId(),
                keyRing.getChartBeatSiteId(), application
            )
        }
    }


    override fun trackView(screen: String, pageName: String) {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            // The view title joins screen and page, for example "Home | Top Stories".
            Tracker.trackView(application, pageName, "$screen | $pageName")
        }
    }

    override fun trackUserInteraction() {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            Tracker.userInteracted()
        }
    }

    override fun trackUserLeaveView(viewId: String) {
        if (frontDoorPlugin.enableChartBeatAnalytics) {
            Tracker.userLeftView(viewId)
        }
    }

    override fun pauseTracker() {
        Tracker.pauseTracker()
    }

    override fun stopTracker() {
        Tracker.stopTracker()
    }
}
