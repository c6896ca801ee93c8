/*
 * Reports the start and completion of the onboarding notification flow as metrics records tagged
 * with the onboarding page source. Completion is tied to the user opting in to reminders, and the
 * handler keeps no state between calls.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

class OnboardingNotifScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventNotifFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
    }

    fun onEventUserReminderOptedInCompleted() {
        userProfileMetricsFacade.trackEventNotifFlowCompleted(UserProfileMetricsData(PageSource.ONBOARDING))
    }

}
