/*
 * Event subtypes; toString returns the label, such as "SdkInit", not the constant name.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class EventSubType(private val value: String) {
    SDK_INIT("SdkInit"),
    SDK_USAGE("SdkUsage");

    override fun toString(): String {
        return value
    }
}
