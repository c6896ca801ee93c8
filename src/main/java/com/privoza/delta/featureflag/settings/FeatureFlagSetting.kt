/*
 * Contract for writing flag values and string settings tagged with a source number; both list
 * getters default to empty maps.
 */
package com.privoza.delta.featureflag.settings

interface FeatureFlagSetting {
    fun setFlagValue(key: String, value: Boolean, source: Int, internal: Boolean = false)
    fun setSetting(key: String, value: String, source: Int, internal: Boolean = false)
    fun getFeatureFlagsList(): Map<String, Boolean> {
        return mapOf()
    }

    fun getSettingsList(): Map<String, String> {
        return mapOf()
    }
}
