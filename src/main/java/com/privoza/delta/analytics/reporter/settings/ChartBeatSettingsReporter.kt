/*
 * Sends each settings screen view to the ChartBeat tracker, one trackView call per screen, using
 * the screen name and page name stored in the SettingsScreen entry.
 */
package com.privoza.delta.analytics.reporter.settings

import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker
import javax.inject.Inject

internal class ChartBeatSettingsReporter @Inject constructor(private val tracker: ChartBeatTracker) : SettingsMetricsEvent {
    override fun trackSettingsScreenSettings() = track(SettingsScreen.SETTINGS)

    override fun trackSettingsScreenSignIn() = track(SettingsScreen.SIGN_IN)

    override fun trackSettingsScreenAccountDetails() = track(SettingsScreen.ACCOUNT_DETAILS)

    override fun trackSettingsScreenAboutApp() = track(SettingsScreen.ABOUT_APP)

    override fun trackSettingsScreenNotSellInfo() = track(SettingsScreen.NOT_SELL_INFO)

    /**
     * For example, ABOUT_APP sends "Settings About App" with the page
     * "delta:android:settings:about app".
     */
    private fun track(screen: SettingsScreen) = tracker.trackView(screen.screenName, screen.pageName)
}
