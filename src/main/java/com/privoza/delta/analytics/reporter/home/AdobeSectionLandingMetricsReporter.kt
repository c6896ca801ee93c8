/*
 * Reports home section and channel landings to Adobe as page-view states. Both overrides funnel
 * into track, which builds one PageView from the shared page name, a page type and the section or
 * channel name, then passes it to adobeWrapper.trackState. trackCollectionItemsAvailable keeps the
 * interface's empty default, so collection events send nothing here.
 */
package com.privoza.delta.analytics.reporter.home

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.adobe.PageView
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.network.ProfileManager
import javax.inject.Inject

/** Section and channel landings, as Adobe page views. */
class AdobeSectionLandingMetricsReporter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val adobeWrapper: AdobeWrapper,
    private val profileManager: ProfileManager
) : SectionLandingMetricsReporter {

    /**
     * A null sectionName gives an empty level-two value through orEmpty, while pageName() still
     * yields "delta:android:home:" with an empty section.
     */
    override fun trackSectionLandingScreen(sectionLandingMetricsData: SectionLandingMetricsData) =
        track(sectionLandingMetricsData.pageName(), "section landing", sectionLandingMetricsData.sectionName.orEmpty())

    override fun trackChannelLandingScreen(channelLandingMetricsData: ChannelLandingMetricsData) =
        track(channelLandingMetricsData.pageName(), "channel landing", channelLandingMetricsData.channelName.orEmpty())

    private fun track(name: String, type: String, level2: String) {
        // The site section is fixed to "home" even for channel landings, and a new
        // AuthManagerAnalytics is built from the data provider on every call.
        adobeWrapper.trackState(
            PageView(
                context, name, type, "home", level2, "", "", HashMap(),
                AuthManagerAnalytics.from(analyticsDataProvider), profileManager, analyticsDataProvider
            )
        )
    }
}
