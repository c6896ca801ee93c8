package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result.HlsResolutionBlacklistResult
import java.io.IOException

/**
 * One way of handling load errors inside a StrategicCompositeLoadErrorHandlingPolicy; it handles
 * only the exceptions it accepts.
 */
interface LoadErrorHandlingPolicyStrategy {

    fun shouldStrategyBeUsedForException(exception: IOException?): Boolean

    fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long

    fun getResolutionBlacklistResult(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): HlsResolutionBlacklistResult
}
