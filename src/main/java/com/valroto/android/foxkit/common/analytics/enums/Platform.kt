/*
 * Device platforms; toString returns the label, such as "FireOS".
 */
package com.valroto.android.foxkit.common.analytics.enums

enum class Platform(private val value: String) {
    ANDROID("Android"),
    FIREOS("FireOS");

    override fun toString(): String {
        return value
    }
}
