/*
 * Stores profile data in one SharedPreferences file. The account is kept as JSON under a fixed
 * key, with its expiry saved as a separate long. Favourites are kept as JSON and reminders as a
 * string set, each under a key ending in the profile id. Account and favourites reads go through
 * read(), which turns a missing value or any error into null.
 */
package com.privoza.delta.profile.persistence

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.privoza.delta.common.JsonParser
import com.privoza.delta.profile.NoAccount
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileLoginData
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.inject.FavoriteItemDto
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

/**
 * Keeps the signed-in account as JSON in the profile's preferences, and the favourites and
 * reminders under each profile's id. What can't be read back counts as not kept.
 */
class ProfileSharedPrefsPersistence @Inject constructor(
    @Named(".ProfileManagerPrefs") private val sharedPrefs: SharedPreferences,
    private val jsonParser: JsonParser
) : ProfilePersistenceDelegate {

    /**
     * The saved expiry long replaces whatever expiry the JSON held, and if no long was saved the
     * expiry becomes Date(0); JSON that cannot be parsed gives NoAccount.
     */
    override fun getProfileAccount(): ProfileAccount =
        read(KEY_ACCOUNT) { jsonParser.fromJson(it, ProfileLoginData::class.java) }
            ?.copy(tokenExpiration = Date(sharedPrefs.getLong(KEY_TOKEN_EXPIRATION, 0L)))
            ?: NoAccount

    /** [NoAccount] removes the saved account. The token's expiry is kept to the millisecond. */
    override fun saveProfileAccount(account: ProfileAccount) {
        // Both puts share one editor and one apply(), which updates memory at once and writes to
        // disk in the background.
        sharedPrefs.edit().apply {
            if (account is ProfileLoginData) {
                putString(KEY_ACCOUNT, jsonParser.toJson(account))
                putLong(KEY_TOKEN_EXPIRATION, account.tokenExpiration.time)
            } else {
                remove(KEY_ACCOUNT)
            }
        }.apply()
    }

    /**
     * A missing key, bad JSON or a null parse result all read as an empty list.
     */
    override fun getFavorites(profileId: String): List<FavoriteItemDto> =
        read(KEY_FAVORITES + profileId) { jsonParser.fromJson<List<FavoriteItemDto>>(it, FAVORITES_TYPE) }.orEmpty()

    override fun saveFavorites(profileId: String, favorites: List<FavoriteItemDto>) {
        sharedPrefs.edit().putString(KEY_FAVORITES + profileId, jsonParser.toJson(favorites, FAVORITES_TYPE)).apply()
    }

    /**
     * toSet() gives callers a set of their own, since the set that preferences return must not be
     * changed.
     */
    override fun getReminders(profileId: String): Set<String> =
        sharedPrefs.getStringSet(KEY_REMINDERS + profileId, null).orEmpty().toSet()

    override fun saveReminders(profileId: String, reminders: Set<String>) {
        sharedPrefs.edit().putStringSet(KEY_REMINDERS + profileId, reminders).apply()
    }

    /** Forgets the account and every profile's favourites and reminders. */
    fun clearProfile() {
        sharedPrefs.edit().clear().apply()
    }

    /**
     * getString throws ClassCastException if the key holds a value of another type; that, like any
     * parse error, becomes null.
     */
    private fun <T> read(key: String, parse: (String) -> T?): T? = try {
        sharedPrefs.getString(key, null)?.let(parse)
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val KEY_ACCOUNT = "profile_account"
        const val KEY_TOKEN_EXPIRATION = "profile_token_expiration"
        /**
         * The profile id is appended to this prefix, so profile 42's favourites live under
         * profile_favorites_42.
         */
        const val KEY_FAVORITES = "profile_favorites_"
        const val KEY_REMINDERS = "profile_reminders_"
        val FAVORITES_TYPE = object : TypeToken<List<FavoriteItemDto>>() {}.type
    }
}
