/*
 * Host platform label for events; Android is its only value.
 */
package com.valroto.android.foxkit.common.newrelic.models

enum class Platform(val platform: String) {
    ANDROID("Android")
}
