/*
 * Status levels; toString returns the lowercase label, such as "error".
 */
package com.valroto.android.foxkit.common.analytics.enums

internal enum class Status(private val value: String) {
    INFO("info"),
    ERROR("error");

    override fun toString(): String {
        return value
    }
}
