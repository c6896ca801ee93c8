package com.privoza.delta.eventhandler.reviewprompt

import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade
import javax.inject.Inject

/**
 * Reports what happens to the app review prompt.
 */
class ReviewPromptEventHandlerImpl @Inject constructor(
    private val reviewPromptMetricsFacade: ReviewPromptMetricsFacade
) {

    fun onReviewPromptShown() = reviewPromptMetricsFacade.trackReviewPromptShown()

    /** The viewer likes the app and is sent to the store page. */
    fun onReviewPromptRateApp() = reviewPromptMetricsFacade.trackReviewPromptAnswered(ANSWER_RATE)

    /** The viewer doesn't, and is asked for feedback by email. */
    fun onReviewPromptSendFeedback() = reviewPromptMetricsFacade.trackReviewPromptAnswered(ANSWER_FEEDBACK)

    fun onReviewPromptDismissed() = reviewPromptMetricsFacade.trackReviewPromptAnswered(ANSWER_DISMISS)

    companion object {
        const val ANSWER_RATE = "rate"
        const val ANSWER_FEEDBACK = "feedback"
        const val ANSWER_DISMISS = "dismiss"
    }
}
