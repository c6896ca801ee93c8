/*
 * Wraps a shared, nullable properties object that holds the event-logging flag. Both constructors
 * and Builder.create put a non-null properties object in place.
 */
package com.valroto.android.foxkit.telemetry.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

data class EventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties?
) {
    constructor(eventLogging: Boolean): this(
        CommonEventTrackingConfigurationProperties().apply {
            this.eventLogging = eventLogging
        }
    )
    /**
     * When commonConfiguration is null, the getter reports true and the setter silently does
     * nothing.
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            commonConfiguration?.eventLogging = value
        }

    data class Builder(private var eventLogging: Boolean? = null) {

        fun setEventLogging(eventLogging: Boolean) = apply {
            this.eventLogging = eventLogging
        }

        /**
         * create throws if setEventLogging was never called, so callers must set the flag first.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration {
            if (eventLogging == null) {
                throw IllegalArgumentException("Failed to read event logging. This field can not be empty.")
            }

            val configuration = CommonEventTrackingConfigurationProperties().apply {
                // After the null check, eventLogging holds the value given to setEventLogging, so
                // that value is the one stored.
                this.eventLogging = this@Builder.eventLogging ?: true
            }

            return EventTrackingConfiguration(
                configuration
            )
        }
    }
}
