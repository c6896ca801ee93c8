/*
 * Declares a keyed store of string and boolean values whose reads fall back to a default, an empty
 * string or false unless given.
 */
package com.privoza.delta.common.persistence

interface KeyValueCache {
    fun getStringValue(key: String, defaultValue: String = ""): String
    fun saveStringValue(key: String, value: String)

    fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean
    fun saveBooleanValue(key: String, value: Boolean)

    fun clearCache()
}
