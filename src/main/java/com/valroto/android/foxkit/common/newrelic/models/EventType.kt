/*
 * Event type labels, for SDK error events and SDK usage events.
 */
package com.valroto.android.foxkit.common.newrelic.models

enum class EventType(val eventType: String) {
    SDK_ERROR("SdkError"),
    SDK_USAGE("SdkUsage")
}
