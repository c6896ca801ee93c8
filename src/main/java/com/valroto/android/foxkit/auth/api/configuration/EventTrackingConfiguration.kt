/*
 * Exposes a single eventLogging flag over an optional shared properties object, with a Builder
 * that refuses to build until the flag has been set.
 */
package com.valroto.android.foxkit.auth.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

/**
 * Whether the auth client logs events, backed by [CommonEventTrackingConfigurationProperties]
 * like the other FoxKit clients' configurations. Logging reads as on without properties.
 */
data class EventTrackingConfiguration(private val commonConfiguration: CommonEventTrackingConfigurationProperties?) {

    /**
     * This constructor creates fresh properties on every call, so a configuration made this way
     * always has a backing object, and a later write to eventLogging is kept.
     */
    constructor(eventLogging: Boolean) : this(
        CommonEventTrackingConfigurationProperties().apply { this.eventLogging = eventLogging }
    )

    var eventLogging: Boolean
        get() = commonConfiguration?.eventLogging ?: true
        set(value) {
            commonConfiguration?.eventLogging = value
        }

    data class Builder(private var eventLogging: Boolean? = null) {

        fun setEventLogging(eventLogging: Boolean): Builder = apply { this.eventLogging = eventLogging }

        /**
         * A Builder on which setEventLogging was never called throws here instead of falling back
         * to logging on.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EventTrackingConfiguration = EventTrackingConfiguration(
            eventLogging ?: throw IllegalArgumentException("Failed to read event logging. This field can not be empty.")
        )
    }
}
