/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 */
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

data class Configuration(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val trackInteractions: Boolean,
    val longTaskThresholdMs: Long,
    val site: DatadogSite,
    val rumSessionsSampleRate: Float
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var trackInteractions = false
        private var longTaskThresholdMs = 0L
        private var site = DatadogSite.US1
        private var rumSessionsSampleRate = 100f

        /**
         * This method only sets a flag. In SDK 1.x, the same call makes RUM track taps and other
         * user actions.
         */
        fun trackInteractions() = apply { trackInteractions = true }

        fun trackLongTasks(longTaskThresholdMs: Long) = apply { this.longTaskThresholdMs = longTaskThresholdMs }

        fun useSite(site: DatadogSite) = apply { this.site = site }

        fun sampleRumSessions(samplingRate: Float) = apply { rumSessionsSampleRate = samplingRate }

        fun build() = Configuration(
            logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled,
            trackInteractions, longTaskThresholdMs, site, rumSessionsSampleRate
        )
    }
}
