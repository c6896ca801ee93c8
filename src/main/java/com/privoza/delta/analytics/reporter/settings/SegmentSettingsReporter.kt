/*
 * Sends each settings screen view to Segment as a screen call named after the SettingsScreen
 * entry, with common screen properties built from that entry's page name.
 */
package com.privoza.delta.analytics.reporter.settings

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentSettingsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) : SettingsMetricsEvent {
    override fun trackSettingsScreenSettings() = track(SettingsScreen.SETTINGS)

    override fun trackSettingsScreenSignIn() = track(SettingsScreen.SIGN_IN)

    override fun trackSettingsScreenAccountDetails() = track(SettingsScreen.ACCOUNT_DETAILS)

    override fun trackSettingsScreenAboutApp() = track(SettingsScreen.ABOUT_APP)

    override fun trackSettingsScreenNotSellInfo() = track(SettingsScreen.NOT_SELL_INFO)

    private fun track(screen: SettingsScreen) {
        segmentWrapper.doTrackScreen(screen.screenName, Properties().apply {
            // The page channel is the same for every screen, so SIGN_IN reports the page name
            // "delta:android:settings:sign in" but the channel "delta:android:settings", which is
            // also the SETTINGS page name.
            setCommonScreenProperties(
                CommonSegmentScreenPropertiesMetricsData(pageName = screen.pageName, pageChannel = "delta:android:settings")
            )
        })
    }
}
