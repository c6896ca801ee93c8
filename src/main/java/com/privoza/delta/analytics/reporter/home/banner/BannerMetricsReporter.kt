package com.privoza.delta.analytics.reporter.home.banner

/** A home banner the user tapped: its title and where it leads. */
interface BannerMetricsReporter {
    fun trackBannerClicked(bannerTitle: String?, destination: String?)
}
