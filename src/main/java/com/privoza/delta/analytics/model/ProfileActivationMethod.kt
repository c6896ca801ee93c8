package com.privoza.delta.analytics.model

/**
 * How a profile or plan was activated. Reports send [toString], the method's label.
 */
enum class ProfileActivationMethod(private val label: String) {
    MOBILE_APP("mobile app"),
    UNKNOWN("unknown");

    override fun toString(): String = label

    companion object {
        /**
         * The method whose label or name matches [value], ignoring case; UNKNOWN otherwise.
         */
        @JvmStatic
        fun fromString(value: String?): ProfileActivationMethod =
            values().firstOrNull { it.label.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
                ?: UNKNOWN
    }
}
