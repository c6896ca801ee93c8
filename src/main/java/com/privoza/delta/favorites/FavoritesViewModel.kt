/*
 * Keeps a LiveData favorite flag and changes it through ProfileManager.updateFavorites, whose
 * stream is observed on the UI scheduler. saveFavorite and removeFavorite both go through
 * update(), passing the item list as either added or removed. Subscriptions are collected in a
 * CompositeDisposable that onCleared clears. The nested Factory lets a ViewModelProvider build it
 * with these constructor arguments.
 */
package com.privoza.delta.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The favorite state of one item (a show and what it stands for) and its toggling in the profile.
 * With no favorite items the item can't be favorited. The state flips at once and goes back when
 * the profile service refuses.
 */
class FavoritesViewModel(
    private val favoritesManager: ProfileManager,
    isFavorited: Boolean = false,
    private val favoriteItems: List<FavoriteItemDto>? = null,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Starts with the constructor value, so observers have a state before any request is made.
     */
    private val isFavorite = MutableLiveData(isFavorited)
    private val favoriteAlert = SingleLiveEvent<Boolean>()
    private val disposables = CompositeDisposable()

    /**
     * False for a null or empty list, the same case in which saveFavorite and removeFavorite
     * return early.
     */
    val isFavoritable: Boolean get() = !favoriteItems.isNullOrEmpty()

    fun isFavoriteData(): LiveData<Boolean> = isFavorite

    fun isFavoriteValue(): Boolean? = isFavorite.value

    /** Emits true after a favorite asked to be alerted on is saved. */
    fun favoriteAlert(): LiveData<Boolean> = favoriteAlert

    fun saveFavorite(alertOnFavorite: Boolean = true) {
        // A null or empty list returns before any state change or request.
        val items = favoriteItems?.takeIf { it.isNotEmpty() } ?: return
        update(items, emptyList(), favorited = true, alert = alertOnFavorite)
    }

    fun removeFavorite() {
        val items = favoriteItems?.takeIf { it.isNotEmpty() } ?: return
        update(emptyList(), items, favorited = false, alert = false)
    }

    private fun update(added: List<FavoriteItemDto>, removed: List<FavoriteItemDto>, favorited: Boolean, alert: Boolean) {
        // Read before the optimistic write. For example, from true, removeFavorite sets false, and
        // an error puts true back.
        val previous = isFavorite.value
        isFavorite.value = favorited
        disposables.add(
            favoritesManager.updateFavorites(added, removed)
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Only a save with alertOnFavorite set emits; removals always pass false.
                    if (alert) favoriteAlert.value = true
                }, { error ->
                    Timber.e(error, "Favorites update failed")
                    isFavorite.value = previous
                })
        )
    }

    override fun onCleared() {
        // Disposes pending updates, so a result that arrives later neither alerts nor rolls the
        // flag back.
        disposables.clear()
    }

    class Factory(
        private val favoritesManager: ProfileManager,
        private val isFavorited: Boolean = false,
        private val favoriteItems: List<FavoriteItemDto>? = null,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.Factory {
        /**
         * Returns a FavoritesViewModel whatever modelClass is; the cast only fits it to the
         * generic return type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FavoritesViewModel(favoritesManager, isFavorited, favoriteItems, schedulerProvider) as T
    }
}
