/*
 * Builds a composite load-error handling policy from an optional download-time-limit
 * configuration. A strategy list is filled only when the configuration exists and enables limiting
 * TS segment requests, so a null or disabled configuration yields an empty list. That list and the
 * configured minimum retry count go to StrategicCompositeLoadErrorHandlingPolicy. The subject and
 * lifecycle owner pass straight through to the TS strategy.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.factory

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.configuration.models.LimitHlsMpegTsSegmentDownloadTimes
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.StrategicCompositeLoadErrorHandlingPolicy
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.LoadErrorHandlingPolicyStrategy
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.PolicyResult
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.TsRequestTimeLimitLoadErrorHandlingStrategy

import io.reactivex.subjects.Subject

class LoadErrorHandlingPolicyFactory {

    fun createLoadErrorHandlingPolicy(limitHlsMpegTsSegmentDownloadTimes: LimitHlsMpegTsSegmentDownloadTimes?,
                                      policyResultSubject: Subject<PolicyResult>,
                                      lifecycleOwner: LifecycleOwner): StrategicCompositeLoadErrorHandlingPolicy {

        // May stay empty, in which case the composite policy gets no strategies.
        val loadErrorHandlingStrategies = mutableListOf<LoadErrorHandlingPolicyStrategy>()

        createTSRequestTimeLimitLoadErrorHandlingStrategy(limitHlsMpegTsSegmentDownloadTimes, policyResultSubject, lifecycleOwner)?.let {
            loadErrorHandlingStrategies.add(it)
        }

        // The retry count becomes -1 when either the configuration or its retry field is null.
        return StrategicCompositeLoadErrorHandlingPolicy(loadErrorHandlingStrategies,
                limitHlsMpegTsSegmentDownloadTimes?.minimumNumberOfTimesToRetryADownloadInCaseOfALoadError
                        ?: -1)
    }

    private fun createTSRequestTimeLimitLoadErrorHandlingStrategy(limitHlsMpegTsSegmentDownloadTimes: LimitHlsMpegTsSegmentDownloadTimes?,
                                                                  policyResultSubject: Subject<PolicyResult>,
                                                                  lifecycleOwner: LifecycleOwner): TsRequestTimeLimitLoadErrorHandlingStrategy? {

        // A null flag counts as disabled.
        val shouldEnclosedStrategyBeUsed = limitHlsMpegTsSegmentDownloadTimes?.enableLimitingTsSegmentRequests
                ?: false
        if (limitHlsMpegTsSegmentDownloadTimes == null || !shouldEnclosedStrategyBeUsed) {
            return null
        }

        // A null blacklist time falls back to 16 seconds, which differs from the strategy's own
        // 4-second default.
        return TsRequestTimeLimitLoadErrorHandlingStrategy(limitHlsMpegTsSegmentDownloadTimes.timeForHowLongHigherResolutionsAreBlacklistedInSeconds
                ?: 16, policyResultSubject, lifecycleOwner)
    }
}
