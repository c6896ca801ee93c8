/*
 * Sends a banner tap to Adobe as a "Banner Clicked" action. Its context map holds the title and
 * destination exactly as given, nulls included.
 */
package com.privoza.delta.analytics.reporter.home.banner

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import javax.inject.Inject

class AdobeBannerMetricsReporter @Inject constructor(private val adobeWrapper: AdobeWrapper) : BannerMetricsReporter {
    override fun trackBannerClicked(bannerTitle: String?, destination: String?) {
        adobeWrapper.trackAction("Banner Clicked", mapOf("banner.title" to bannerTitle, "banner.destination" to destination))
    }
}
