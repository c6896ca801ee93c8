package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.common.model.Status
import io.reactivex.Single

/**
 * Pages of the shows and personalities a user can follow, and whether the notification settings
 * prompt has been shown.
 */
interface FavoritesRepository {
    fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>>
    fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>>
    fun hasShownNotificationsSettingsDialog(): Boolean
    fun setHasShownNotificationsSettingsDialog()
}
