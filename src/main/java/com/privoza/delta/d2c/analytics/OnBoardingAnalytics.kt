package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import javax.inject.Inject

/**
 * Times the sign-up flow in telemetry: how long each of its pages took to become usable, and how
 * long the whole flow took to complete.
 */
class OnBoardingAnalytics @Inject constructor(private val telemetryProvider: TelemetryProvider) {

    fun onPageLoad(pageName: String, loadTimeMillis: Long) {
        telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            "time",
            "onboarding_page_load_time",
            mapOf("page" to pageName, "load_time_ms" to loadTimeMillis)
        )
    }

    fun onCompleteOnBoarding(totalTimeMillis: Long) {
        telemetryProvider.trackEvent(
            FoxKitVerbosity.VERBOSE,
            "time",
            "onboarding_complete_time",
            mapOf("total_time_ms" to totalTimeMillis)
        )
    }
}
