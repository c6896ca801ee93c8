/*
 * Reports sign-up errors from the password setup screen to the user profile reporter. The public
 * method delegates to a private builder, which maps the source string to a page source and pairs
 * it with the error type's code and the optional message.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class PasswordSetupScreenEventHandler @Inject constructor(private val userProfileMetricsFacade: UserProfileMetricsEvent) :
    BaseEventHandler() {

    fun onProfileSignUpError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignUpError(source, errorType, errorMessage)
    }

    private fun trackProfileSignUpError(
        source: String?,
        errorType: ErrorType,
        errorMessage: String?
    ) {
        // The named arguments tie the mapped source and the error data to their fields, and a null
        // errorMessage is passed through as it is.
        userProfileMetricsFacade.trackEventProfileSignUpError(
            ProfileErrorAnalyticsData(
                source = PageSource.getPageSource(source),
                error = ErrorAnalyticsData(errorType.errorType, errorMessage)
            )
        )
    }

}
