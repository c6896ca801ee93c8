/*
 * Stores each toggle as a boolean under its enum name in the app-private "release_toggles"
 * preferences file.
 */
package com.privoza.delta.common.releasetoggle

import android.content.Context
import javax.inject.Inject

/**
 * Keeps the release toggles in their own preferences, so they survive restarts.
 */
class ReleaseToggleManagerImpl @Inject constructor(context: Context) : ReleaseToggleManager {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A toggle never set reads as off.
     */
    override fun isEnabled(toggle: ReleaseToggle): Boolean = preferences.getBoolean(toggle.name, false)

    override fun setEnabled(toggle: ReleaseToggle, enabled: Boolean) {
        // The key is the enum name, so renaming an entry leaves its stored value behind.
        preferences.edit().putBoolean(toggle.name, enabled).apply()
    }

    companion object {
        const val PREFS_NAME = "release_toggles"
    }
}
