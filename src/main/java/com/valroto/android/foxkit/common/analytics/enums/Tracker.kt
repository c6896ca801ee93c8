package com.valroto.android.foxkit.common.analytics.enums

/**
 * Tracking backends; toString returns the label, such as "new_relic".
 */
enum class Tracker(private val value: String) {
    DATADOG("datadog"),
    NEW_RELIC("new_relic");

    override fun toString(): String {
        return value
    }
}
