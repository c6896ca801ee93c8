/*
 * Reports the onboarding profile prompt, sign-up start and sign-in start events. Each method maps
 * the nullable source string to a page source through PageSource.getPageSource and wraps it in
 * user profile metrics data. The handler holds no state, so the calls can come in any order.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class OnboardingProfileScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onOnboardingProfileScreenLanded(source: String?) {
        userProfileMetricsFacade.trackEventProfilePrompt(UserProfileMetricsData(PageSource.getPageSource(source)))
    }

    fun onOnboardingProfileSignUpStarted(source: String?) {
        userProfileMetricsFacade.trackEventProfileSignUpStarted(UserProfileMetricsData(PageSource.getPageSource(source)))
    }

    fun trackEventProfileSignInStarted(source: String?) {
        userProfileMetricsFacade.trackEventProfileSignInStarted(UserProfileMetricsData(PageSource.getPageSource(source)))
    }
}
