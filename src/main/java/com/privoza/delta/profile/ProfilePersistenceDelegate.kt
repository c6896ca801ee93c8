package com.privoza.delta.profile

import com.privoza.delta.profile.inject.FavoriteItemDto

/**
 * Keeps the signed-in account and each profile's favourites and reminders across launches.
 */
interface ProfilePersistenceDelegate {

    /** The account saved last, or [NoAccount]. */
    fun getProfileAccount(): ProfileAccount

    fun saveProfileAccount(account: ProfileAccount)

    fun getFavorites(profileId: String): List<FavoriteItemDto>

    fun saveFavorites(profileId: String, favorites: List<FavoriteItemDto>)

    fun getReminders(profileId: String): Set<String>

    fun saveReminders(profileId: String, reminders: Set<String>)

    companion object {
        /** Keeps nothing: every launch starts signed out, with no favourites or reminders. */
        @JvmField
        val NONE: ProfilePersistenceDelegate = object : ProfilePersistenceDelegate {
            override fun getProfileAccount(): ProfileAccount = NoAccount
            override fun saveProfileAccount(account: ProfileAccount) = Unit
            override fun getFavorites(profileId: String): List<FavoriteItemDto> = emptyList()
            override fun saveFavorites(profileId: String, favorites: List<FavoriteItemDto>) = Unit
            override fun getReminders(profileId: String): Set<String> = emptySet()
            override fun saveReminders(profileId: String, reminders: Set<String>) = Unit
        }
    }
}
