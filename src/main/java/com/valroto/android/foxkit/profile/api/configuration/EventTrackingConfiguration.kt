/*
 * Wraps a nullable common event tracking properties object and exposes its eventLogging flag,
 * reading and writing straight through to it. The Builder requires the flag to be set before
 * create builds a fresh properties object around it.
 */
package com.valroto.android.foxkit.profile.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

/**
 *  Event tracking configuration backed by [CommonEventTrackingConfigurationProperties].
 *  Event logging is treated as enabled when no value is set.
 */
public data class EventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties?
) {
    internal constructor(eventLogging: Boolean) : this(CommonEventTrackingConfigurationProperties().apply {
        this.eventLogging = eventLogging
    })

    public var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            // With a null commonConfiguration the assignment is dropped, so the getter keeps
            // returning true.
            commonConfiguration?.eventLogging = value
        }

    public data class Builder(
        private var eventLogging: Boolean? = null
    ) {

        public fun setEventLogging(eventLogging: Boolean): Builder = apply {
            this.eventLogging = eventLogging
        }

        @Throws(IllegalArgumentException::class)
        public fun create(): EventTrackingConfiguration {
            // create throws unless setEventLogging was called first, so a fresh builder always
            // fails here.
            if (eventLogging == null) {
                throw IllegalArgumentException("Failed to read event logging. This field can not be empty.")
            }
            return EventTrackingConfiguration(CommonEventTrackingConfigurationProperties().apply {
                this.eventLogging = this@Builder.eventLogging ?: true
            })
        }
    }
}
