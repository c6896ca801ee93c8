package com.privoza.delta.network

import android.content.Context

/**
 * What an older version of the app kept on the device before favorites lived in the profile: the
 * names of the shows it favorited, the shows it kept reminders of, and whether the favorites were
 * moved into the profile yet.
 */
object ProfileMigrater {

    private const val PREFS = "ProfileMigrater"
    private const val KEY_LEGACY_FAVORITES = "legacyFavorites"
    private const val KEY_LEGACY_REMINDERS = "legacyReminders"
    private const val KEY_MIGRATED = "profileMigrated"

    /** The favorited show names, in no particular order; none when nothing was kept. */
    @JvmStatic
    fun getLegacyFavorites(context: Context): List<String> =
        prefs(context).getStringSet(KEY_LEGACY_FAVORITES, null)?.toList().orEmpty()

    /** The show codes it kept reminders of; none when nothing was kept. */
    fun getLegacyReminders(context: Context): Set<String> =
        prefs(context).getStringSet(KEY_LEGACY_REMINDERS, null).orEmpty()

    @JvmStatic
    fun isProfileMigrated(context: Context): Boolean = prefs(context).getBoolean(KEY_MIGRATED, false)

    @JvmStatic
    fun setProfileMigrated(context: Context, migrated: Boolean) {
        prefs(context).edit().putBoolean(KEY_MIGRATED, migrated).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
