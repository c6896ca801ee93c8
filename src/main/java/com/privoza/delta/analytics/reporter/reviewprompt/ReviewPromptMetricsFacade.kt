package com.privoza.delta.analytics.reporter.reviewprompt

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import javax.inject.Inject

/**
 * Tags the app review prompt's events in Localytics: that it was shown, and what the viewer
 * answered.
 */
class ReviewPromptMetricsFacade @Inject constructor() {

    fun trackReviewPromptShown() {
        LocalyticsWrapper.tagEvent(EVENT_SHOWN, emptyMap())
    }

    fun trackReviewPromptAnswered(answer: String) {
        LocalyticsWrapper.tagEvent(EVENT_ANSWERED, mapOf(ATTRIBUTE_ANSWER to answer))
    }

    companion object {
        const val EVENT_SHOWN = "App Review Prompt Shown"
        const val EVENT_ANSWERED = "App Review Prompt Answered"
        const val ATTRIBUTE_ANSWER = "Answer"
    }
}
