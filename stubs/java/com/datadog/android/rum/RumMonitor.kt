/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 * The monitor records the errors it is given.
 */
package com.datadog.android.rum

class RumMonitor private constructor() {
    class Error(val message: String, val source: RumErrorSource, val throwable: Throwable?, val attributes: Map<String, Any?>)

    val errors = mutableListOf<Error>()

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        errors.add(Error(message, source, throwable, attributes))
    }

    class Builder {
        fun build() = RumMonitor()
    }
}
