/*
 * On a shop banner click, sends one VERBOSE telemetry event with "app", the event name and an
 * empty attribute map.
 */
package com.privoza.delta.analytics.reporter.myaccount

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity

/** My account's analytics, to telemetry. */
class MyAccountMetricsFacade(private val telemetryProvider: TelemetryProvider) {
    fun onShopBannerClicked() {
        telemetryProvider.trackEvent(FoxKitVerbosity.VERBOSE, "app", "shopBanner Clicked", emptyMap())
    }
}
