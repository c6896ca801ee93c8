/*
 * Backs the edit screen with the profile repository's favorite series. Loading runs when an
 * observed lifecycle reaches ON_CREATE and ends in three LiveData streams: the loading flag, the
 * empty flag and the item list. Removing an item saves edit requests built by the adapter, and on
 * success the item is dropped from the local list. updateFavoriteItems keeps the empty flag
 * matching the list.
 */
package com.privoza.delta.watchlist.edit

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class EditWatchListViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val favoriteItemAdapter: FavoriteItemAdapter,
    private val schedulerProvider: SchedulerProvider
) : EditFavoritesViewModel() {

    private val isLoading = MutableLiveData<Boolean>()
    private val isEmptyState = MutableLiveData<Boolean>()
    private val favoriteItems = MutableLiveData<List<FavoriteableItem>>()

    /**
     * Starts as an already-disposed instance, so the first dispose() in onCreate needs no null
     * check and does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun isLoading(): LiveData<Boolean> = isLoading

    override fun isEmptyState(): LiveData<Boolean> = isEmptyState

    override fun favoriteItems(): LiveData<List<FavoriteableItem>> = favoriteItems

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Cancels any earlier load, so a repeated ON_CREATE leaves only one subscription writing
        // to the LiveData.
        disposable.dispose()

        // The empty message is hidden while loading, so it cannot show alongside the spinner.
        isLoading.value = true
        isEmptyState.value = false

        // A failed load becomes an empty list, so the screen shows the empty message rather than
        // an error: error, then [], then isLoading false and isEmptyState true. Results move to
        // the UI thread because LiveData's value setter must run on the main thread.
        disposable = profileRepository.getFavoriteSeries()
            .onErrorReturnItem(listOf())
            .observeOn(schedulerProvider.ui())
            .subscribe { items ->
                isLoading.value = false
                updateFavoriteItems(items)
            }
    }

    override fun removeFavoriteItem(item: FavoriteableItem) {
        // If the item has no entitlements there is nothing to send, so the method returns without
        // saving or changing the list.
        val editRequests = item.favoriteableEntitlements
            ?.let {
                favoriteItemAdapter.adaptFavoriteItems(it)
            } ?: return
        // The save is not tracked. The local list updates only once the save succeeds; if it fails
        // the item stays in the list.
        profileRepository.saveFavoritesItems(null, editRequests)
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Drops every item with the removed id; for example, ids [a, b] minus b gives [a]
                // and isEmptyState false. If no list was loaded yet, the result is empty and the
                // empty state shows.
                val newFavoriteItems = favoriteItems.value?.filter { it.id != item.id }.orEmpty()
                updateFavoriteItems(newFavoriteItems)
            }, {})
    }

    private fun updateFavoriteItems(items: List<FavoriteableItem>) {
        isEmptyState.value = items.isEmpty()
        favoriteItems.value = items
    }

    @VisibleForTesting
    override fun onCleared() {
        // Ends the load subscription, so a pending result cannot update the LiveData after the
        // view model is cleared.
        disposable.dispose()
    }
}
