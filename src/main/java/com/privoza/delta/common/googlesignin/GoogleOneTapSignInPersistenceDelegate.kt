package com.privoza.delta.common.googlesignin

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Remembers that the user turned the One Tap sign-in prompt away, so it is not shown again.
 */
class GoogleOneTapSignInPersistenceDelegate @Inject constructor(
    private val sharedPrefs: SharedPreferences
) {
    var isOneTapDeclined: Boolean
        get() = sharedPrefs.getBoolean(KEY_ONE_TAP_DECLINED, false)
        set(value) {
            sharedPrefs.edit().putBoolean(KEY_ONE_TAP_DECLINED, value).apply()
        }

    companion object {
        const val KEY_ONE_TAP_DECLINED = "google_one_tap_declined"
    }
}
