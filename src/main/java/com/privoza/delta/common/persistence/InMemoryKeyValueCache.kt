/*
 * Keeps string and boolean values in two separate in-memory hash maps, so the same key can hold
 * one value of each type.
 */
package com.privoza.delta.common.persistence

class InMemoryKeyValueCache : KeyValueCache {

    private val stringCache = hashMapOf<String, String>()
    private val booleanCache = hashMapOf<String, Boolean>()

    override fun getStringValue(key: String, defaultValue: String): String {
        // A key that is absent returns defaultValue, which is not stored.
        return stringCache[key] ?: defaultValue
    }

    override fun saveStringValue(key: String, value: String) {
        stringCache[key] = value
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return booleanCache[key] ?: defaultValue
    }

    override fun saveBooleanValue(key: String, value: Boolean) {
        booleanCache[key] = value
    }

    override fun clearCache() {
        stringCache.clear()
        booleanCache.clear()
    }
}
