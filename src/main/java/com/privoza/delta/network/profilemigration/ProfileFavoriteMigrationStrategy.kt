package com.privoza.delta.network.profilemigration

import android.content.Context
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileMigrater
import io.reactivex.Observable

/**
 * Moves the favorites kept by an older version of the app into the user's profile.
 */
interface ProfileFavoriteMigrationStrategy {
    fun migrateProfileFavorites(context: Context, profileManager: ProfileManager, profileMigrater: ProfileMigrater?): Observable<ProfileManager>
}
