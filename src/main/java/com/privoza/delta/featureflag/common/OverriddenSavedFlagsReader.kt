/*
 * Reads back the flag overrides saved as JSON in shared preferences and turns them into flag
 * results, so they can act as one flag source when flags are read.
 */
package com.privoza.delta.featureflag.common

import android.content.SharedPreferences
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.settings.SettingPrefHandler
import com.privoza.delta.featureflag.settings.SettingsFlagsMapper
import com.privoza.delta.featureflag.settings.entity.SettingsFlagResult
import com.privoza.delta.flavor.BuildFlavor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * The flags saved by [com.privoza.delta.featureflag.settings.SettingsSaveHandler]. They are read
 * back only while saving across restarts is on, and never in a release build.
 */
class OverriddenSavedFlagsReader @Inject constructor(
    private val settingPrefHandler: SettingPrefHandler,
    private val prefs: SharedPreferences,
    private val gson: Gson,
    private val settingsFlagsMapper: SettingsFlagsMapper,
    private val buildFlavor: BuildFlavor
) : FeatureMapReader {

    override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
        // Both gates are checked before preferences are touched. In a release build, or with
        // saving off, the saved JSON is ignored even if it is still stored.
        if (buildFlavor == BuildFlavor.RELEASE || !settingPrefHandler.isSettingsSavedAcrossAppRestarts) {
            return emptyMap()
        }
        val json = prefs.getString(SettingPrefHandler.KEY_SAVED_FLAGS, null) ?: return emptyMap()
        // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson builds
        // SettingsFlagResult values rather than plain maps.
        val type = object : TypeToken<Map<String, SettingsFlagResult>>() {}.type
        // A null result from Gson also gives an empty map rather than reaching the mapper.
        val saved: Map<String, SettingsFlagResult> = gson.fromJson(json, type) ?: return emptyMap()
        return settingsFlagsMapper.mapTo(saved)
    }
}
