/*
 * Reports the outcome of email sign-in attempts to analytics. The success and error paths each
 * send one event to the injected user-profile facade and one to the static AnalyticsHelper. Before
 * sending, the raw source string is mapped to a PageSource, and on success the profile type string
 * is also mapped to a ProfileType. Forgot-password only sends the facade event, and no state is
 * kept between calls.
 */
package com.privoza.delta.eventhandler

import android.content.Context
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class EmailSignInScreenEventHandler @Inject constructor(private val userProfileMetricsFacade: UserProfileMetricsEvent) : BaseEventHandler() {

    fun onProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignInError(source, errorType, errorMessage)
    }

    /**
     * Omitted arguments default to profile type "general", an empty activation code and an unknown
     * activation method. The activation code is sent on as mvpdId.
     */
    fun onProfileSignedIn(
            context: Context?,
            sourceScreen: String?,
            profileType: String? = "general",
            activationCode: String = "",
            profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        // The helper receives the raw sourceScreen and profileType strings, while the facade below
        // gets the mapped PageSource and ProfileType values.
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)

        val pageSource = PageSource.getPageSource(sourceScreen)
        val profileTypeAnalyticsData = ProfileType.getProfileType(profileType)

        val userProfileMetricsData = UserProfileMetricsData(
                source = pageSource,
                profileType = profileTypeAnalyticsData,
                profileActivationMethod = profileActivationMethod,
                mvpdId = activationCode
        )
        userProfileMetricsFacade.trackEventProfileSignInCompleted(userProfileMetricsData)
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

        // Passes the source name taken from the mapped PageSource rather than the raw source
        // string; the sign-up handler passes the raw string to the same helper.
        AnalyticsHelper.trackUserSignInError(profileErrorAnalyticsData.source.sourceName)
    }

    fun trackForgotPassword(source: String?) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(source)
        )
        userProfileMetricsFacade.trackEventProfileSignInForgotPassword(data)
    }
}
