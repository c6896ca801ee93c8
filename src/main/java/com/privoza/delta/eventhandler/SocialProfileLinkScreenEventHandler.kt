/*
 * Reports sign-in errors and completed sign-ins from the social profile link screen, both to the
 * injected UserProfileMetricsEvent and to AnalyticsHelper. Error reports go through a private
 * method that builds a ProfileErrorAnalyticsData with only the source and the error. Completed
 * sign-ins build a UserProfileMetricsData that also carries the profile type and activation
 * details.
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

class SocialProfileLinkScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        trackProfileSignInError(source, errorType, errorMessage)
    }

    private fun trackProfileSignInError(source: String?, errorType: ErrorType, errorMessage: String?) {
        // The activation code and method are not passed, so the defaults of
        // ProfileErrorAnalyticsData apply.
        val data = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            error = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignInError(data)
        // The helper gets the sourceName of the resolved PageSource, the same one placed in the
        // reporter's data.
        AnalyticsHelper.trackUserSignInError(data.source.sourceName)
    }

    /**
     * The nullable Context goes to the helper unchanged. profileType defaults to "general" and is
     * converted with ProfileType.getProfileType for the reporter, while the helper gets the raw
     * string.
     */
    fun onProfileSignedIn(
        context: Context?,
        sourceScreen: String?,
        profileType: String? = "general",
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        // The helper is called before the reporter, so if the helper throws, the reporter is never
        // told.
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)

        val pageSource = PageSource.getPageSource(sourceScreen)
        val type = ProfileType.getProfileType(profileType)
        val data = UserProfileMetricsData(
            source = pageSource,
            profileType = type,
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignInCompleted(data)
    }
}
