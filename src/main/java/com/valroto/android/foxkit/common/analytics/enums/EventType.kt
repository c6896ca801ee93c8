/*
 * Event types; the adapter compares the "SdkError" label from toString with stored strings.
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class EventType(private val value: String) {
    SDK_ERROR("SdkError"),
    SDK_USAGE("SdkUsage");

    override fun toString(): String {
        return value
    }
}
