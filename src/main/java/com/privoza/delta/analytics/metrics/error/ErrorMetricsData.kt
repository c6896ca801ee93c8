package com.privoza.delta.analytics.metrics.error

/**
 * A handled error: what was thrown, where, and what the user was told. Some callers name the
 * throwable exception and the message message.
 */
class ErrorMetricsData @JvmOverloads constructor(
    throwable: Throwable? = null,
    val siteLocation: String = "",
    userMessage: String? = null,
    exception: Throwable? = null,
    message: String? = null
) {
    val throwable: Throwable = throwable ?: exception ?: Throwable()
    val userMessage: String? = userMessage ?: message
}
