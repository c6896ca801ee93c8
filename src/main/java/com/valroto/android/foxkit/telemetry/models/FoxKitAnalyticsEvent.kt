/*
 * Immutable record of one analytics event; any subset of fields can be passed by name, and the
 * rest take defaults.
 */
package com.valroto.android.foxkit.telemetry.models

data class FoxKitAnalyticsEvent (
    val eventType: String? = null,
    val eventName: String? = null,
    val eventCategory: String? = null,
    val timestamp: Long? = 0,
    val eventAttributes: Map<String, Any>? = emptyMap()
)
