/*
 * Reports a sign-up error from the registration error dialog to both the injected
 * UserProfileMetricsEvent and AnalyticsHelper. The public method only forwards to a private one
 * that builds the report.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

import javax.inject.Inject

class RegErrorDialogScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignUpError(source, errorType, errorMessage)
    }

    private fun trackProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        // Only the resolved source and the error are set here; the activation code and method are
        // left to the defaults of ProfileErrorAnalyticsData.
        val data = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            error = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(data)
        // The helper receives the raw, possibly null source string rather than the resolved
        // PageSource.
        AnalyticsHelper.trackUserSignUpError(source)
    }
}
