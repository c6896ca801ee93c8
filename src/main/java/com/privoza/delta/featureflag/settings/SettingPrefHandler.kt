/*
 * Keeps, in shared preferences, whether flag overrides survive restarts. It reads false until it
 * is set.
 */
package com.privoza.delta.featureflag.settings

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Whether developer flag overrides are kept across app restarts.
 */
class SettingPrefHandler @Inject constructor(private val prefs: SharedPreferences) {

    var isSettingsSavedAcrossAppRestarts: Boolean
        get() = prefs.getBoolean(KEY_SAVE_ACROSS_RESTARTS, false)
        set(value) {
            // apply() writes to disk in the background, but the next read already sees the new
            // value.
            prefs.edit().putBoolean(KEY_SAVE_ACROSS_RESTARTS, value).apply()
        }

    companion object {
        const val KEY_SAVE_ACROSS_RESTARTS = "feature_flags_saved_across_restarts"
        const val KEY_SAVED_FLAGS = "feature_flags_saved"
    }
}
