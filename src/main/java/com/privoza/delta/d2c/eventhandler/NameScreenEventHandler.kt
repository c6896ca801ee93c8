/*
 * Reports the onboarding name step to the injected UserProfileMetricsEvent. The started and
 * completed events share the same OnboardingNameMetricsData shape, and errors add an
 * ErrorAnalyticsData. Every method resolves the raw page source string to PageSource and passes
 * the plan name on as planId.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent

import javax.inject.Inject

class NameScreenEventHandler @Inject constructor(private val profileMetricsFacade: UserProfileMetricsEvent) {

    fun onOnboardingNameStarted(pageSource: String?, planName: String?) {
        val profileMetricsData = OnboardingNameMetricsData(pageSource = PageSource.getPageSource(pageSource),
                planId = planName)

        profileMetricsFacade.trackEventOnboardingNameStarted(profileMetricsData)
    }

    /**
     * When errorType is null, the safe call yields a null error type string and the event is still
     * sent with only the description.
     */
    fun onOnboardingNameError(errorType: ErrorType?, errorDescription: String?, pageSource: String?, planName: String?) {
        val errorAnalyticsData = ErrorAnalyticsData(
                errorType = errorType?.errorType,
                errorDescription = errorDescription
        )
        val profileErrorMetricsData = OnboardingNameErrorMetricsData(
                errorAnalyticsData = errorAnalyticsData,
                planId = planName,
                pageSource = PageSource.getPageSource(pageSource)
        )
        profileMetricsFacade.trackEventOnboardingNameError(profileErrorMetricsData)
    }

    /**
     * Built exactly like the started event; only the facade method called differs.
     */
    fun onOnboardingNameCompleted(pageSource: String?, planName: String?) {
        val profileMetricsData = OnboardingNameMetricsData(pageSource = PageSource.getPageSource(pageSource),
                planId = planName)

        profileMetricsFacade.trackEventOnboardingNameCompleted(profileMetricsData)
    }
}
