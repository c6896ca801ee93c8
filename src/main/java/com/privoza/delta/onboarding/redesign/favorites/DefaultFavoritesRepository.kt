/*
 * Loads pages of favoriteable items for onboarding and keeps one preference flag recording whether
 * the notifications settings dialog was shown. Both loaders wait for the injected NetworkManager
 * Single on the io scheduler, map the response through the two adapters into a
 * PagedFavoritesResult, and wrap it in Status. Failures, including an empty onboarding screen,
 * arrive as Status.Error values rather than as errors of the Single.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.model.Status
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.onboarding.OnboardingScreen

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DefaultFavoritesRepository @Inject constructor(
    private val networkManager: Single<NetworkManager>,
    private val sharedPreferences: SharedPreferences
) : FavoritesRepository {

    private val favoriteableItemAdapter = FavoriteableItemAdapter()

    private val paginationPageInfoAdapter = PaginationPageInfoAdapter()

    override fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>> {
        // Only the first feed emission is used; singleOrError fails if the feed completes without
        // one, and onErrorReturn below turns that into Status.Error.
        return networkManager
            .toObservable()
            .subscribeOn(Schedulers.io())
            .flatMap { it.onboardingFeed.take(1) }
            .singleOrError()
            .flatMap { screen ->
                if (screen != OnboardingScreen()) {
                    // A screen equal to a default-constructed OnboardingScreen counts as no data.
                    // Only the first panel is used; with no panels, both adapters receive null.
                    val panel = screen.panels.members.takeIf {
                        it.isNotEmpty()
                    }?.getOrNull(0)

                    val items = favoriteableItemAdapter.adapt(panel)
                    val pageInfo = paginationPageInfoAdapter.adapt(panel?.items?.paginationView)

                    val pagedFavoritesListModel = PagedFavoritesResult(
                        favoritesList = items,
                        pageInfo = pageInfo
                    )

                    Single.just<Status<PagedFavoritesResult>>(Status.Success(pagedFavoritesListModel))
                } else {
                    Single.just<Status<PagedFavoritesResult>>(Status.Error(Throwable("Error getting the onboarding feed")))
                }
            }.onErrorReturn {
                // Catches any upstream error, including one thrown by the adapters, so subscribers
                // receive a Status instead of an error.
                Status.Error(Throwable("Error getting the onboarding feed"))
            }
    }

    /**
     * Unlike the initial load there is no empty-response check, so any successful response becomes
     * Status.Success.
     */
    override fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>> {
        return networkManager
            .subscribeOn(Schedulers.io())
            .flatMap { networkManager ->
                networkManager.getItemsList(pageUrl)
            }
            .flatMap { itemsList ->
                val items = favoriteableItemAdapter.adapt(itemsList)
                val pageInfo = paginationPageInfoAdapter.adapt(itemsList.paginationView)

                val pagedFavoritesListModel = PagedFavoritesResult(
                    favoritesList = items,
                    pageInfo = pageInfo
                )

                Single.just<Status<PagedFavoritesResult>>(Status.Success(pagedFavoritesListModel))
            }.onErrorReturn {
                Status.Error(Throwable("Error loading the onboarding feed"))
            }
    }

    override fun hasShownNotificationsSettingsDialog(): Boolean {
        return sharedPreferences.getBoolean(PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG, false)
    }

    /**
     * apply writes asynchronously; nothing here resets the flag to false.
     */
    override fun setHasShownNotificationsSettingsDialog() {
        sharedPreferences.edit()
            .putBoolean(PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG, true)
            .apply()
    }

    companion object {
        const val PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG = "PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG"
    }
}
