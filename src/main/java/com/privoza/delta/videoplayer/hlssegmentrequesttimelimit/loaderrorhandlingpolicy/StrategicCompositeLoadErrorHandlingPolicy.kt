/*
 * Routes ExoPlayer's load-error questions to the first strategy that accepts the error's
 * exception, and falls back to the default policy otherwise. Each strategy answer gets the data
 * type, load duration, exception and error count from the LoadErrorInfo.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy.LoadErrorHandlingPolicyStrategy

/**
 * Hands each load error to the first strategy that accepts its exception, and every other error to
 * ExoPlayer's default policy. A negative [minimumLoadableRetryCount] keeps the default count.
 */
class StrategicCompositeLoadErrorHandlingPolicy(
    private val strategies: List<LoadErrorHandlingPolicyStrategy>,
    private val minimumLoadableRetryCount: Int,
    private val defaultPolicy: LoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
) : LoadErrorHandlingPolicy {

    /**
     * A strategy's exclusion duration is used only when it asks to exclude the format. Otherwise
     * C.TIME_UNSET tells ExoPlayer not to exclude it.
     */
    override fun getBlacklistDurationMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val strategy = strategyFor(loadErrorInfo) ?: return defaultPolicy.getBlacklistDurationMsFor(loadErrorInfo)
        val result = strategy.getResolutionBlacklistResult(
            loadErrorInfo.mediaLoadData.dataType,
            loadErrorInfo.loadEventInfo.loadDurationMs,
            loadErrorInfo.exception,
            loadErrorInfo.errorCount
        )
        return if (result.shouldBlacklistFormat) result.exclusionDurationMs else C.TIME_UNSET
    }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val strategy = strategyFor(loadErrorInfo) ?: return defaultPolicy.getRetryDelayMsFor(loadErrorInfo)
        return strategy.getRetryDelayMsFor(
            loadErrorInfo.mediaLoadData.dataType,
            loadErrorInfo.loadEventInfo.loadDurationMs,
            loadErrorInfo.exception,
            loadErrorInfo.errorCount
        )
    }

    /**
     * For example, -1 uses the default count for each data type, while 0 or more applies that one
     * count to every data type.
     */
    override fun getMinimumLoadableRetryCount(dataType: Int): Int =
        if (minimumLoadableRetryCount < 0) defaultPolicy.getMinimumLoadableRetryCount(dataType) else minimumLoadableRetryCount

    /**
     * The list is scanned in order, so an earlier strategy wins when several accept the same
     * exception.
     */
    private fun strategyFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): LoadErrorHandlingPolicyStrategy? =
        strategies.firstOrNull { it.shouldStrategyBeUsedForException(loadErrorInfo.exception) }
}
