package com.privoza.delta.network.profilemigration

import android.content.Context
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileMigrater
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Observable
import timber.log.Timber

/**
 * Migrates legacy favorites into the profile; subclasses map each legacy show name to favorite
 * items.
 */
abstract class ProfileFavoriteMigrationStrategyTemplate : ProfileFavoriteMigrationStrategy {

    abstract fun getFavoritesFromLegacyShowId(showName: String): List<FavoriteItemDto>?

    override fun migrateProfileFavorites(context: Context, profileManager: ProfileManager, profileMigrater: ProfileMigrater?): Observable<ProfileManager> {
        ProfileMigrater.getLegacyFavorites(context).forEach { legacyFavorite ->
            val favorite = getFavoritesFromLegacyShowId(legacyFavorite)
            if (null != favorite) {
                profileManager.saveFavorites(favorite)
                Timber.d("migrateProfileFavorites, favorite: $favorite")
            } else {
                Timber.d("migrateProfileFavorites, favorite not found: $legacyFavorite")
            }
        }

        // The migrated flag is set even when some legacy names found no match, so unmatched names
        // are not retried.
        ProfileMigrater.setProfileMigrated(context, true)

        // All work runs before this returns; the Observable only re-emits the same manager.
        return Observable.just(profileManager)
    }

    /**
     * Loops the items in the onboarding screen to find if a showId has a matching name
     * @param onboardingScreen onboarding screen
     * @param showName showName to compare with
     *
     * @return ShowItem if the showName matches with a show name
     *         null otherwise
     */
    protected fun getShowIdFromOnboardingScreen(onboardingScreen: OnboardingScreen?, showName: String?): ShowItem? {
        // Only a non-null empty name returns here; a null name falls through, matches nothing and
        // returns null below.
        if (showName?.isNotEmpty() == false) return null

        onboardingScreen?.panels?.members?.takeIf { it.isNotEmpty() }?.let {
            // Only the first panel's items are searched.
            it[0].items.members.forEach { item ->
                if (item is ShowItem && showName?.equals(item.name) == true) {
                    return item
                }
            }
        }

        return null
    }
}
