/*
 * Review-prompt settings, mapped by both Gson and Moshi annotations to the same JSON keys.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Every field has a default, so the empty constructor gives a disabled prompt with a zero
 * threshold.
 */
data class MobileAppReviewPrompt(
    @SerializedName("enabled")
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @SerializedName("secondsContentViewedThreshold")
    @Json(name = "secondsContentViewedThreshold")
    val secondsContentViewedThreshold: Int = 0,
    @SerializedName("feedbackEmail")
    @Json(name = "feedbackEmail")
    val feedbackEmail: FeedbackEmail = FeedbackEmail.EMPTY
)
