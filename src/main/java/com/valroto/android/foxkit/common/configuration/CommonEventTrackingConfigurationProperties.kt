package com.valroto.android.foxkit.common.configuration

/**
 * Event logging stays on unless it is set to false.
 */
class CommonEventTrackingConfigurationProperties {
    /**
     * enable/disable event logging. by default, it is enabled
     */
    var eventLogging: Boolean? = true
        get() = field
}
