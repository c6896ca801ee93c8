/*
 * Passes each banner tap to every reporter in the set. It has no @Inject constructor, so Dagger
 * cannot build it unaided.
 */
package com.privoza.delta.analytics.reporter.home.banner

class BannerMetricsFacade(private val reporters: Set<BannerMetricsReporter>) : BannerMetricsReporter {
    override fun trackBannerClicked(bannerTitle: String?, destination: String?) =
        reporters.forEach { it.trackBannerClicked(bannerTitle, destination) }
}
