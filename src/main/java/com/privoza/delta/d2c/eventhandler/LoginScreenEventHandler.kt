/*
 * Turns login-screen outcomes into analytics and keeps no state, so calls can come in any order. A
 * failed or successful sign-in is wrapped, with the resolved page source, in a metrics data object
 * and sent to the injected UserProfileMetricsEvent. Each outcome is also reported separately
 * through the static AnalyticsHelper.
 */
package com.privoza.delta.d2c.eventhandler

import android.content.Context

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

import javax.inject.Inject

class LoginScreenEventHandler @Inject constructor(
        private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onProfileSignInError(source: String?, errorType: String?, errorMessage: String?) {
        trackProfileSignInError(source, errorType, errorMessage)
    }

    private fun trackProfileSignInError(source: String?, errorType: String?, errorMessage: String?) {
        val pageSource = PageSource.getPageSource(source)
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
                pageSource = pageSource
        )
        // The error details are set after construction rather than through the constructor, so
        // errorAnalyticsData has to stay a mutable property of ProfileErrorAnalyticsData.
        profileErrorAnalyticsData.errorAnalyticsData = ErrorAnalyticsData(errorType, errorMessage)

        // Each failure is reported twice: once as the facade event built above, and once through
        // AnalyticsHelper, which gets only the raw source string.
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)
        AnalyticsHelper.trackUserSignInError(source)
    }

    /**
     * With the defaults a caller can pass only context and source, giving profile type "general",
     * an empty activation code and UNKNOWN. AnalyticsHelper gets the raw strings, while the facade
     * gets them resolved to PageSource and ProfileType.
     */
    fun onProfileSignedIn(context: Context?, sourceScreen: String?, profileType: String? = "general", activationCode: String = "", profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)
        val pageSource = PageSource.getPageSource(sourceScreen)
        val type = ProfileType.getProfileType(profileType)
        val userProfileMetricsData = UserProfileMetricsData(pageSource = pageSource, profileType = type, activationCode = activationCode, profileActivationMethod = profileActivationMethod)
        userProfileMetricsFacade.trackEventProfileSignInCompleted(userProfileMetricsData)

    }
}
