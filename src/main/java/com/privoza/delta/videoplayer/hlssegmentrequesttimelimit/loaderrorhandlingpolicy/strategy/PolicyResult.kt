package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result.HlsResolutionBlacklistResult
import java.io.IOException

/**
 * What a strategy decided for one load error.
 */
data class PolicyResult(
    val exception: IOException?,
    val blacklistResult: HlsResolutionBlacklistResult
)
