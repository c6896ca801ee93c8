/*
 * Holds the event logging flag in a shared common properties object. The secondary constructor and
 * the Builder each create a fresh properties object, and the eventLogging property reads and
 * writes through it.
 */
package com.valroto.android.foxkit.metadata.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties?) {

    constructor(eventLogging: Boolean) : this(
        CommonEventTrackingConfigurationProperties().also { it.eventLogging = eventLogging }
    )

    /**
     * Builder for [EventTrackingConfiguration]
     */
    data class Builder(
        private var eventLogging: Boolean? = null
    ) {

        fun setEventLogging(eventLogging: Boolean): Builder {
            this.eventLogging = eventLogging
            return this
        }

        // Fails unless setEventLogging was called first, so a Builder never silently defaults to
        // logging on.
        fun create(): EventTrackingConfiguration {
            if (eventLogging == null) {
                throw IllegalArgumentException("Failed to read event logging. This field can not be empty.")
            }
            return CommonEventTrackingConfigurationProperties().run {
                this.eventLogging = this@Builder.eventLogging ?: true
                EventTrackingConfiguration(this)
            }
        }
    }

    /**
     * With a null commonConfiguration, reads return true and writes are dropped.
     */
    var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            commonConfiguration?.eventLogging = value
        }
}
