package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception

import java.io.IOException

/**
 * A request for an HLS MPEG-TS segment that failed or ran past its time limit.
 */
class TsRequestException(
    val url: String?,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message ?: "TS segment request failed: $url", cause)
