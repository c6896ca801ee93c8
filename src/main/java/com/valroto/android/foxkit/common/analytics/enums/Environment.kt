/*
 * Deployment environments; toString returns the short label, such as "prod".
 */
package com.valroto.android.foxkit.common.analytics.enums

enum class Environment(private val value: String) {
    PRODUCTION("prod"),
    DEVELOPMENT("dev"),
    QA("qa");

    override fun toString(): String {
        return value
    }
}
