/*
 * Wraps a CommonEventTrackingConfigurationProperties object to expose one event-logging switch,
 * reading and writing straight through to it. Instances come from the primary constructor, the
 * Boolean secondary constructor, or a Builder that refuses to create one until the flag is set.
 */
package com.valroto.android.foxkit.epg.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties?) {

    /**
     * With no backing object the getter reports true and the setter does nothing.
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            commonConfiguration?.eventLogging = value
        }

    data class Builder(private var eventLogging: Boolean? = null) {
        fun setEventLogging(eventLogging: Boolean): Builder {
            this.eventLogging = eventLogging
            return this
        }

        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration {

            // An unset flag throws here, so the "?: true" fallback below is never reached.
            if (this.eventLogging == null) {
                throw kotlin.IllegalArgumentException("Failed to read event logging. This field can not be empty.")
            }

            val properties = CommonEventTrackingConfigurationProperties().apply {
                eventLogging = this@Builder.eventLogging ?: true
            }

            return EventTrackingConfiguration(properties)
        }
    }

    constructor(eventLogging: Boolean) : this(
        CommonEventTrackingConfigurationProperties().apply { this.eventLogging = eventLogging }
    )
}
