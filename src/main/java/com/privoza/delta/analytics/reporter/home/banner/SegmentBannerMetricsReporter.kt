/*
 * Sends a banner tap to Segment as a "Banner Clicked" event, keeping the title and destination in
 * their original case.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties
import javax.inject.Inject

/**
 * This reporter takes the concrete SegmentWrapperImpl rather than SegmentWrapper, so that class
 * itself must be available for injection.
 */
class SegmentBannerMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapperImpl) : BannerMetricsReporter {
    override fun trackBannerClicked(bannerTitle: String?, destination: String?) {
        segmentWrapper.doTrackEvent("Banner Clicked", Properties().apply {
            setSegmentProperty("page_banner_title", bannerTitle, toLowerCase = false)
            setSegmentProperty("page_banner_destination", destination, toLowerCase = false)
        })
    }
}
