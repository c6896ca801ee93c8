package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

/**
 * Reports the sign-up activity's own events: leaving the sign-up flow to sign in with an email
 * that already holds a profile.
 */
class IapEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun trackEventProfileSignInStarted(source: String?) {
        userProfileMetricsFacade.trackEventProfileSignInStarted(UserProfileMetricsData(PageSource.getPageSource(source)))
    }
}
