/*
 * Holds the event-logging switch by delegating it to a CommonEventTrackingConfigurationProperties
 * holder, which may be null. Instances come either from the secondary constructor or from Builder,
 * and Builder's create() refuses to build until setEventLogging has been called.
 */
package com.valroto.android.foxkit.iap.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonEventTrackingConfigurationProperties

public data class EventTrackingConfiguration(
    private val commonConfiguration: CommonEventTrackingConfigurationProperties?,
) {

    // Event logging is on unless explicitly disabled
    public var eventLogging: Boolean
        get() =
            commonConfiguration?.eventLogging
                ?: true
        set(value) {
            // When commonConfiguration is null the assignment is skipped without error, so a later
            // read still returns true.
            commonConfiguration?.eventLogging = value
        }

    public constructor(eventLogging: Boolean) : this(
        CommonEventTrackingConfigurationProperties().also {
            it.eventLogging = eventLogging
        },
    )

    public data class Builder(
        private var eventLogging: Boolean? = null,
    ) {

        public fun setEventLogging(eventLogging: Boolean): Builder = apply {
            this.eventLogging = eventLogging
        }

        @Throws(IllegalArgumentException::class)
        public fun create(): EventTrackingConfiguration {
            val validationErrors: MutableList<String> = mutableListOf()
            // The builder field starts as null, so calling create() without setEventLogging fails
            // here; errors are collected and joined with newlines into one exception message.
            if (eventLogging == null) {
                validationErrors.add("Failed to read event logging. This field can not be empty.")
            }

            return if (validationErrors.isNotEmpty()) {
                throw IllegalArgumentException(validationErrors.joinToString("\n"))
            } else {
                EventTrackingConfiguration(
                    CommonEventTrackingConfigurationProperties().also {
                        it.eventLogging = this.eventLogging
                            ?: true
                    },
                )
            }
        }
    }
}
