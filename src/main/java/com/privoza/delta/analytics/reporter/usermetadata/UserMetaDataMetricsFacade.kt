package com.privoza.delta.analytics.reporter.usermetadata

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.segment.analytics.Traits

/**
 * What the service tells about the user's location: the metro code is kept for analytics and
 * identified to Segment when it changes.
 */
class UserMetaDataMetricsFacade(
    private val analyticsDataProvider: AnalyticsDataProvider = SharedAnalyticsData
) {
    fun onMetroCodeReceived(metroCode: String?) {
        if (metroCode == analyticsDataProvider.metroCode) return
        analyticsDataProvider.metroCode = metroCode
        provideAnalyticsFacade().identify(Traits().apply { gateTrait("metro_code", metroCode) })
    }
}
