/*
 * Reads and writes strings and booleans in the injected SharedPreferences; each write uses apply,
 * so the value is seen at once in memory and reaches disk in the background.
 */
package com.privoza.delta.common.persistence

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * A [KeyValueCache] kept in SharedPreferences, so values survive restarts.
 */
class PrefsCache @Inject constructor(private val sharedPreferences: SharedPreferences) : KeyValueCache {

    /**
     * The elvis keeps the result non-null even when the platform call gives back null.
     */
    override fun getStringValue(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    override fun saveStringValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun saveBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Removes every key in this preferences file, including keys this cache did not write.
     */
    override fun clearCache() {
        sharedPreferences.edit().clear().apply()
    }
}
