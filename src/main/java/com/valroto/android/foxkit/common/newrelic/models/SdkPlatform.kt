/*
 * SDK platform label for events; Android is its only value.
 */
package com.valroto.android.foxkit.common.newrelic.models

enum class SdkPlatform(val sdkPlatform: String) {
    ANDROID("Android")
}
