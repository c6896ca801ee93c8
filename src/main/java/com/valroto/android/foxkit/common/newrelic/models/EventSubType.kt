/*
 * Event subtype labels, each holding the string written into events.
 */
package com.valroto.android.foxkit.common.newrelic.models

enum class EventSubType(val eventSubType: String) {
    SDK_INIT("SdkInit")
}
