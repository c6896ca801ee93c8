package com.privoza.delta.analytics.privacy

import android.content.SharedPreferences

/**
 * Keeps one partner's privacy status between launches, under [key]. What was never saved, or is
 * not one of the statuses, reads as [unknown].
 */
abstract class PrivacyStatusStorage<S : Enum<S>>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val statuses: Array<S>,
    private val unknown: S
) {
    fun getPrivacyStatus(): S =
        preferences.getString(key, null)?.let { saved -> statuses.firstOrNull { it.name == saved } } ?: unknown

    fun savePrivacyStatus(status: S) {
        preferences.edit().putString(key, status.name).apply()
    }
}
