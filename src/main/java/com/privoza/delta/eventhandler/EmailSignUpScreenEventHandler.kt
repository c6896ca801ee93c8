/*
 * Reports email sign-up results, and sign-in errors raised on the sign-up screen, to analytics.
 * Completion sends a single facade event carrying the mapped page source. Each error path builds a
 * ProfileErrorAnalyticsData from the mapped PageSource and the error type's code and message,
 * sends it to the injected facade, and then calls the static helper with the raw source string.
 * The public error methods only forward to the private trackers, and no state is kept.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class EmailSignUpScreenEventHandler @Inject constructor(private val userProfileMetricsFacade: UserProfileMetricsEvent) : BaseEventHandler() {

    /**
     * Completion carries only the mapped page source, with no error or profile details attached.
     */
    fun onProfileSignUpComplete(source: String?) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(source)
        )
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(data)
    }

    fun onProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignInError(source, errorType, errorMessage)
    }

    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignUpError(source, errorType, errorMessage)
    }

    private fun trackProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
                source = PageSource.getPageSource(source),
                error = ErrorAnalyticsData(
                        errorCode = errorType.errorType,
                        errorMessage = errorMessage
                )
        )

        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)

        // Passes the unmapped source, which may be null, whereas the sign-in handler passes the
        // mapped source name.
        AnalyticsHelper.trackUserSignInError(source)
    }

    private fun trackProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
                source = PageSource.getPageSource(source),
                error = ErrorAnalyticsData(
                        errorCode = errorType.errorType,
                        errorMessage = errorMessage
                )
        )

        userProfileMetricsFacade.trackEventProfileSignUpError(profileErrorAnalyticsData)

        // Same split as the sign-in path: the facade gets the mapped data and the helper gets the
        // raw source.
        AnalyticsHelper.trackUserSignUpError(source)
    }
}
