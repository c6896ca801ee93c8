/*
 * Gson-mapped, all-nullable settings for limiting HLS MPEG-TS segment requests. By default the
 * limit is off, the wait for pending segment requests is 8 seconds, higher resolutions stay
 * blacklisted for 16 seconds, and loads retry at least 10 times.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LimitHlsMpegTsSegmentDownloadTimes(
    @SerializedName("enableLimitingTsSegmentRequests") val enableLimitingTsSegmentRequests: Boolean? = false,
    @SerializedName("timeToWaitForTsSegmentRequestsToCompleteInSeconds") val timeToWaitForTsSegmentRequestsToCompleteInSeconds: Long? = 8L,
    @SerializedName("timeForHowLongHigherResolutionsAreBlacklistedInSeconds") val timeForHowLongHigherResolutionsAreBlacklistedInSeconds: Int? = 16,
    @SerializedName("minimumNumberOfTimesToRetryADownloadInCaseOfALoadError") val minimumNumberOfTimesToRetryADownloadInCaseOfALoadError: Int? = 10
)
