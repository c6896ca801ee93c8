/*
 * Records one HTTP call as plain data: only url, httpMethod, startTimeMs and endTimeMs are
 * required, and the rest default to null, zero, empty, VERBOSE or UNKNOWN.
 */
package com.valroto.android.foxkit.telemetry.models

import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import java.net.URLConnection

/**
 * Only params is a var, so it can be reassigned after construction, unlike every other field.
 */
data class FoxKitHttpTransaction(
    val url: String,
    val httpMethod: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val verbosity: FoxKitVerbosity = FoxKitVerbosity.VERBOSE,
    val message: String? = null,
    val statusCode: Int = 0,
    val bytesSent: Long = 0L,
    val bytesReceived: Long = 0L,
    val responseBody: String? = null,
    var params: Map<String, String> = emptyMap(),
    val urlConnection: URLConnection? = null,
    val failure: FoxKitNetworkFailure = FoxKitNetworkFailure.UNKNOWN,
)
