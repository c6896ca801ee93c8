package com.privoza.delta.utilities

import android.content.Context
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.ProfileMigrater
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationStrategyTemplate
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Observable

/**
 * Moves the favorites an older version of the app kept on the device into the profile, matching
 * each legacy show name against the shows of the onboarding feed.
 */
object ProfileFavoriteMigrationHelper {

    /** Emits [networkManager] once the favorites are moved (and the migration marked done). */
    fun performProfileFavoriteMigration(context: Context, networkManager: NetworkManager): Observable<NetworkManager> =
        networkManager.onboardingFeed
            .take(1)
            .flatMap { screen ->
                OnboardingScreenMigrationStrategy(screen)
                    .migrateProfileFavorites(context, ProfileManagerProvider.getProfileManagerInstance(context), ProfileMigrater)
            }
            .map { networkManager }

    /** A legacy show name stands for the favourite entitlements of the onboarding show of that name. */
    private class OnboardingScreenMigrationStrategy(
        private val onboardingScreen: OnboardingScreen
    ) : ProfileFavoriteMigrationStrategyTemplate() {
        private val favoriteableItemAdapter = FavoriteableItemAdapter()

        override fun getFavoritesFromLegacyShowId(showName: String): List<FavoriteItemDto>? =
            getShowIdFromOnboardingScreen(onboardingScreen, showName)?.let { show ->
                favoriteableItemAdapter.adapt(show).favoriteableEntitlements?.map { FavoriteItemDto(it.id, it.type) }
            }
    }
}
