package com.privoza.delta.featureflag.settings

import android.content.SharedPreferences
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Saves the flags, as JSON, while saving across restarts is on; turning it off drops what was
 * saved.
 */
class SettingsSaveHandler @Inject constructor(
    private val prefs: SharedPreferences,
    private val settingPrefHandler: SettingPrefHandler,
    private val gson: Gson,
    private val settingsFlagsMapper: SettingsFlagsMapper
) {

    fun checkAndSaveSettings(flags: Map<String, FeatureFlagResult>) {
        if (settingPrefHandler.isSettingsSavedAcrossAppRestarts) {
            prefs.edit().putString(SettingPrefHandler.KEY_SAVED_FLAGS, gson.toJson(settingsFlagsMapper.mapFrom(flags))).apply()
        } else {
            prefs.edit().remove(SettingPrefHandler.KEY_SAVED_FLAGS).apply()
        }
    }
}
