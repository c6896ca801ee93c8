package com.valroto.android.foxkit.common.analytics.configuration

import com.valroto.android.foxkit.common.analytics.enums.Environment
import com.valroto.android.foxkit.common.analytics.enums.Platform
import com.valroto.android.foxkit.common.analytics.enums.SdkPlatform
import com.valroto.android.foxkit.common.analytics.enums.Tracker

/**
 * Model for Analytics Configuration
 *
 * @property apiKey API key
 * @property url URL
 * @property sdkName SDK name
 * @property sdkVersion SDK version
 * @property sdkPlatform SDK platform
 * @property platform Platform
 * @property environment Environment
 * @property minimumQueueSize Minimum queue size.
 * @property maximumQueueSize Maximum queue size.
 * @property recurringTaskInMinutes Recurring scheduler interval time.
 * @property eventLogging Event logging for analytics
 * @property tracker Tracker to track events
 */
data class AnalyticsConfiguration(
        var apiKey: String? = null,
        var url: String? = null,
        val sdkName: String,
        val sdkVersion: String,
        val sdkPlatform: SdkPlatform = SdkPlatform.ANDROID,
        val platform: Platform = Platform.ANDROID,
        val environment: Environment = Environment.PRODUCTION,
        val minimumQueueSize: Int = DEFAULT_MINIMUM_QUEUE_SIZE,
        val maximumQueueSize: Int = DEFAULT_MAXIMUM_QUEUE_SIZE,
        val recurringTaskInMinutes: Long = DEFAULT_RECURRING_TASK_TIME_IN_MINUTES,
        var eventLogging: Boolean = true,
        var tracker: Tracker
) {
        /**
         * These public constants let callers reuse the defaults when building a configuration with
         * some values overridden.
         */
        companion object {
                /**
                 * The two queue sizes are passed through as given. The constructor does not
                 * enforce that the minimum stays at or below the maximum.
                 */
                const val DEFAULT_MINIMUM_QUEUE_SIZE: Int = 5
                const val DEFAULT_MAXIMUM_QUEUE_SIZE: Int = 20
                /**
                 * 600 minutes is a 10-hour interval between recurring tasks.
                 */
                const val DEFAULT_RECURRING_TASK_TIME_IN_MINUTES: Long = 600
        }
}
