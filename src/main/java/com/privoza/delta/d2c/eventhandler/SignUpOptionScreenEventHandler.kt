/*
 * Reports sign-up events from the sign-up option screen to two sinks: the injected
 * UserProfileMetricsEvent and the static AnalyticsHelper. Each method turns the raw source string
 * into a PageSource and adds plan-selection data when a listener is given. It then fires events in
 * pairs, so every general profile event has an email-specific event to match. Only the error and
 * email-completed paths also notify AnalyticsHelper, which gets the raw source string rather than
 * the PageSource.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener

import javax.inject.Inject

class SignUpOptionScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    fun onProfileSignUpError(
        source: String?,
        planSelectionAnalytics: PlanSelectionAnalyticsListener?,
        errorType: ErrorType,
        errorMessage: String?
    ) {
        val pageSource = PageSource.getPageSource(source)
        // One payload object is built and passed to both error events, so the profile and email
        // error events carry identical data.
        val eventData = ProfileErrorAnalyticsData(
            pageSource = pageSource,
            errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()

        )
        userProfileMetricsFacade.trackEventProfileSignUpError(eventData)
        // The email-specific error is sent on every sign-up error, whatever errorType is.
        userProfileMetricsFacade.trackEventProfileSignUpEmailError(eventData)

        AnalyticsHelper.trackUserSignUpError(source)
    }

    fun trackEventProfileSignUpStarted(
        source: String?,
        planSelectionAnalytics: PlanSelectionAnalyticsListener?
    ) {
        // The started and email-started events share this single payload.
        val eventData = UserProfileMetricsData(
            pageSource = PageSource.getPageSource(source),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )
        userProfileMetricsFacade.trackEventProfileSignUpStarted(eventData)
        userProfileMetricsFacade.trackEventProfileSignUpEmailStarted(eventData)
    }

    /**
     * Unlike the other two methods, source is non-null here, because AnalyticsHelper is given the
     * raw string directly.
     */
    fun trackEventProfileSignUpEmailCompleted(
        source: String,
        planSelectionAnalytics: PlanSelectionAnalyticsListener?
    ) {
        val eventData = UserProfileMetricsData(
            pageSource = PageSource.getPageSource(source),
            planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )

        // AnalyticsHelper is called before the facade, so it records the email success first.
        AnalyticsHelper.trackOnboardPurchaseAccountCreateFormEmailSuccess(source)
        userProfileMetricsFacade.trackEventProfileSignUpEmailCompleted(eventData)
    }
}
