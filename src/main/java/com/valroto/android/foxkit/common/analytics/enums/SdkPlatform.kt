package com.valroto.android.foxkit.common.analytics.enums

/**
 * The platform the SDK itself was built for; toString gives "Android", not the constant name.
 */
enum class SdkPlatform(private val value: String) {
    ANDROID("Android");

    override fun toString(): String {
        return value
    }
}
