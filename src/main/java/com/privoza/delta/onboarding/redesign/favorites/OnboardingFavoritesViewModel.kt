/*
 * Holds the state of the onboarding favorites picker: a lazily built paged list of rows, the
 * favorites already on the profile, and two maps of items the user has favorited or cleared.
 * initPreselectedProfileFavorites should finish before refreshFavoritedStatusOf runs, because
 * preselection matches entitlement ids against profilePreselectedFavorites.
 * refreshFavoritedStatusOf and onFavoritedStatusChanged keep the two maps in step and post the
 * favorited count. saveSelectedFavorites flattens both maps into entitlement sets and sends them
 * to the profile repository. onCleared shuts down the executor that the paged list fetches on.
 */
package com.privoza.delta.onboarding.redesign.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

import io.reactivex.Completable

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OnboardingFavoritesViewModel constructor(
        private val favoritesRepository: FavoritesRepository,
        private val profileRepository: ProfileRepository,
        private val schedulers: SchedulerProvider
): ViewModel() {

    /**
     * Handed to the data source factory, so loading status is published from the paging side
     * rather than from this class.
     */
    private val _onFavoritesLoadingStatusChangedEvent = SingleLiveEvent<Status<Any>>()
    val onFavoritesLoadingStatusChangedEvent: LiveData<Status<Any>>
        get() = _onFavoritesLoadingStatusChangedEvent

    private val _onSelectedFavoritesCountChangedEvent = SingleLiveEvent<Int>()
    val onSelectedFavoritesCountChangedEvent: LiveData<Int>
        get() = _onSelectedFavoritesCountChangedEvent

    /**
     * Built once on the first read of favoritesLiveData and then reused, so every observer shares
     * one paged list.
     */
    private var favoritesLiveDataValue: LiveData<PagedList<FavoriteableRecyclerViewItem>>? = null
    private var fetchExecutor: ExecutorService? = null
    val favoritesLiveData: LiveData<PagedList<FavoriteableRecyclerViewItem>>
        get() {
            if(favoritesLiveDataValue == null) {
                // Kept in fetchExecutor so onCleared can shut it down; it stays null if
                // favoritesLiveData is never read.
                val threadPoolExecutor = Executors.newFixedThreadPool(5).also { fetchExecutor = it }
                // Every row starts unfavorited; refreshFavoritedStatusOf later sets its real state
                // from the maps.
                val pagedListFactory = FavoritesPagingDataSource.FavoritesDataSourceFactory(favoritesRepository, _onFavoritesLoadingStatusChangedEvent)
                        .map { item ->
                            FavoriteableRecyclerViewItem(
                                    favoriteableItem = item,
                                    isFavorited = false)
                        }

                favoritesLiveDataValue = LivePagedListBuilder(pagedListFactory, FavoritesPagingDataSource.FavoritesDataSourceFactory.providePagingConfig())
                        .setFetchExecutor(threadPoolExecutor)
                        .build()
            }

            return favoritesLiveDataValue!!
        }

    /**
     * Keyed by the profile item's id, skipping null or blank ids, so entitlement ids can be looked
     * up directly.
     */
    var profilePreselectedFavorites = mutableMapOf<String, FavoriteItem>()

    /**
     * Keyed by the row's id; its size is the count posted to onSelectedFavoritesCountChangedEvent.
     */
    val favoritedItems = mutableMapOf<String, FavoriteableItem>()
    /**
     * Holds only items the user cleared while one of their entitlements was preselected, so saving
     * can send them as removals.
     */
    val unfavoritedItems = mutableMapOf<String, FavoriteableItem>()

    /**
     * Runs on the io scheduler and adds to the map without clearing it, so an id seen twice keeps
     * the last item. onErrorComplete turns any failure into completion, which leaves the map
     * holding whatever was added before the error.
     */
    fun initPreselectedProfileFavorites(): Completable {
        return profileRepository.getFavoriteItems()
                .subscribeOn(schedulers.io())
                .flatMapCompletable { profileFavorites ->

                    profileFavorites.forEach { profileItem ->
                        profileItem.id
                                ?.takeIf { it.isNotBlank() }
                                ?.let { profilePreselectedFavorites[it] = profileItem }
                    }

                    Completable.complete()
                }
                .onErrorComplete()
    }

    /**
     * A null list changes nothing, but the current count is still posted.
     */
    fun refreshFavoritedStatusOf(itemList: PagedList<FavoriteableRecyclerViewItem>?) {
        itemList?.forEach {
            var isItemFav = favoritedItems.containsKey(it.id)

            // Items the user hasn't touched yet become favorited when the profile already has one of their entitlements
            if (!isItemFav && !unfavoritedItems.containsKey(it.id)) {
                // For example, a row with entitlements [A, B] is preselected when the profile
                // holds B; null entitlements count as not preselected.
                val isPreselected = it.favoriteableItem.favoriteableEntitlements?.any { fav ->
                    profilePreselectedFavorites.containsKey(fav.id)
                } ?: false

                if (isPreselected) {
                    // A row with a null id cannot be stored, so it stays unfavorited even when
                    // preselected.
                    it.id?.let { itemId ->
                        favoritedItems[itemId] = it.favoriteableItem
                        isItemFav = true
                    }
                }
            }

            it.isFavorited = isItemFav
        }

        _onSelectedFavoritesCountChangedEvent.value = favoritedItems.size
    }

    /**
     * Expects item.isFavorited to already hold the new state chosen by the user.
     */
    fun onFavoritedStatusChanged(item: FavoriteableRecyclerViewItem) {
        item.id
                ?.takeIf { it.isNotBlank() }
                ?.let { itemId ->
                    if(item.isFavorited) {
                        favoritedItems[itemId] = item.favoriteableItem

                        // Drops any earlier clear so the item is not sent as a removal.
                        unfavoritedItems.remove(itemId)
                    } else {
                        favoritedItems.remove(itemId)

                        // Only items backed by a profile favorite are recorded as removals; others
                        // were never saved and are simply dropped.
                        if(item.favoriteableItem.favoriteableEntitlements?.any { fav -> profilePreselectedFavorites.containsKey(fav.id) } == true) {
                            unfavoritedItems[itemId] = item.favoriteableItem
                        }
                    }
                }

        // Posted even when the id was null or blank and nothing changed.
        _onSelectedFavoritesCountChangedEvent.value = favoritedItems.size
    }

    fun saveSelectedFavorites(): Completable {

        val favoriteItemAdapter = FavoriteItemAdapter()

        // Entitlements shared by several items are collapsed by the set before adapting.
        val favoritedEntitlements = mutableSetOf<FavoriteItem>()
        favoritedItems.forEach {
            val entitlements = it.value.favoriteableEntitlements ?: emptyList()
            favoritedEntitlements.addAll(entitlements)
        }
        // A null result from the adapter is sent as an empty list.
        val networkFavoritedEntitlements = favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(favoritedEntitlements) ?: emptySet()

        val unfavoritedEntitlements = mutableSetOf<FavoriteItem>()
        unfavoritedItems.forEach {
            val entitlements = it.value.favoriteableEntitlements ?: emptyList()
            unfavoritedEntitlements.addAll(entitlements)
        }
        val networkUnfavoritedEntitlements = favoriteItemAdapter.adaptFavoriteItemsToNetworkFavoriteItems(unfavoritedEntitlements) ?: emptySet()

        return profileRepository.saveFavoritesItems(
                favorited = networkFavoritedEntitlements.toList(),
                unfavorited = networkUnfavoritedEntitlements.toList())
    }

    fun hasShownNotificationsSettingsDialog() = favoritesRepository.hasShownNotificationsSettingsDialog()

    fun setHasShownNotificationsSettingsDialog() = favoritesRepository.setHasShownNotificationsSettingsDialog()

    /**
     * shutdown lets tasks already queued finish but accepts no new ones.
     */
    override fun onCleared() {
        fetchExecutor?.shutdown()
        super.onCleared()
    }

    class Factory(private val favoritesRepository: FavoritesRepository,
                  private val profileRepository: ProfileRepository,
                  private val schedulers: SchedulerProvider): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // modelClass is not checked; this factory builds only OnboardingFavoritesViewModel.
            return OnboardingFavoritesViewModel(favoritesRepository, profileRepository, schedulers) as T
        }
    }

}
