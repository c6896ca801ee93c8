package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result

/**
 * Whether the format of a failed load is excluded, and for how long.
 */
data class HlsResolutionBlacklistResult(
    val shouldBlacklistFormat: Boolean,
    val exclusionDurationMs: Long
)
