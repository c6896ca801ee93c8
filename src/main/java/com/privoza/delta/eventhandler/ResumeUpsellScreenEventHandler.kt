/*
 * Reports a profile prompt when the resume upsell screen is reached. It passes the caller's
 * already-resolved PageSource to the injected reporter inside a UserProfileMetricsData that has
 * only its source set.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

import javax.inject.Inject

class ResumeUpsellScreenEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onResumeUpsellScreenLanded(pageSource: PageSource) {
        userProfileMetricsFacade.trackEventProfilePrompt(
            UserProfileMetricsData(
                source = pageSource
            )
        )
    }
}
