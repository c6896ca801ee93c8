package com.privoza.delta.common

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Looks up user-facing text. Strings downloaded with the configuration replace the bundled
 * resource of the same name; keys name such a string directly.
 */
interface StringProvider {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String

    /**
     * The downloaded string stored under [key], else the bundled string resource named [key],
     * else an empty string.
     */
    fun getString(key: String): String

    /**
     * Like [getString] for a key, with the resource [fallbackResId] when neither a downloaded nor a
     * bundled string is named [key].
     */
    fun getString(key: String, @StringRes fallbackResId: Int): String

    fun getString(key: String, fallback: String?): String

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String

    companion object {
        /**
         * The application-wide provider, set once the common graph exists.
         */
        @Volatile
        var instance: StringProvider? = null
            private set

        @JvmStatic
        fun setImpl(impl: StringProvider) {
            instance = impl
        }
    }
}
