/*
 * Tells a refresh callback to reload watch-list collections when the profile's series favorites
 * change while the host is started. initializeShownFavorites loads a baseline of favorite IDs
 * once. Both onStart and a change to the favorites preference key rerun the check. The check
 * fetches favorites on the io scheduler, compares them on the ui scheduler, and triggers a refresh
 * only when the IDs differ from the baseline. The callback must be set through setRefreshListener,
 * because collection items come from it. onStop cancels pending fetches and onDestroy drops the
 * callback.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@StabilityInferred(parameters = 0)
class SeriesFavoriteDelegate @Inject constructor(
        private val profileRepository: ProfileRepository,
        @ApplicationContext context: Context,
        private val schedulerProvider: SchedulerProvider) : LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener, SeriesFavoriteRefresh {

    /**
     * Null until setRefreshListener is called and again after ON_DESTROY. While it is null the
     * check finds no collections and does nothing.
     */
    private var refreshCallback: SeriesFavoriteRefreshCallback? = null
    /**
     * Stays null until initializeShownFavorites loads it, and no refresh is triggered while it is
     * null.
     */
    private var shownFavoriteIds: List<String>? = null

    private val compositeDisposable = CompositeDisposable()
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(".ProfileManagerPrefs", Context.MODE_PRIVATE)

    //region Lifecycle Callbacks
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The listener is active only between start and stop. The check runs at once so that
        // favorites changed while stopped are still noticed.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        runWatchListRefreshCheck()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        // clear disposes the in-flight fetches but leaves the composite usable, so the next
        // onStart can add new subscriptions.
        compositeDisposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        refreshCallback = null
    }
    //endregion

    //region Shared Preferences
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to any other key in this file are ignored.
        if (key == "PREF_KEY_FAVORITES_V2") {
            runWatchListRefreshCheck()
        }
    }
    //endregion

    //region SeriesFavoriteRefresh
    override fun setRefreshListener(refreshCallback: SeriesFavoriteRefreshCallback) {
        this.refreshCallback = refreshCallback
    }
    //endregion

    //region Initialize currently shown series favorites ids
    override fun initializeShownFavorites(items: List<HomeScreenCollection>?) {
        // The baseline is fetched only once. After shownFavoriteIds is set, later calls do
        // nothing, so a new collection list never overwrites it. Favorites with a null id are
        // dropped.
        val disposable = if (hasWatchList(items) && shownFavoriteIds == null) {
            profileRepository.getFavoriteItemsWithFilter("series")
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ item ->
                        shownFavoriteIds = item?.mapNotNull { it.id }
                    }, { e ->
                        Timber.d(e.message)
                    })
        } else {
            null
        }
        disposable?.let { compositeDisposable.add(it) }
    }
    //endregion

    //region Refresh watch list items if there have been changes
    private fun runWatchListRefreshCheck() {
        val items = refreshCallback?.getCollectionItems()
        // Whether a watch list exists is judged from the callback's items at call time, and no
        // callback means no fetch.
        val disposable = if (hasWatchList(items)) {
            profileRepository.getFavoriteItemsWithFilter("series")
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ item ->
                        val watchListIds = getWatchListCollectionIds()
                        // All conditions must hold. For example, with shown IDs [a, b] and fetched
                        // IDs [b, a], the lists are not equal, so a refresh is triggered even
                        // though the set of IDs is the same.
                        if (watchListIds != null && watchListIds.isNotEmpty() && shownFavoriteIds != null && item != null && !favoritesAreTheSame(item, shownFavoriteIds!!)) {
                            // The baseline is updated before the refresh, so the next check
                            // compares against this list.
                            shownFavoriteIds = item.mapNotNull { it.id }
                            refreshCallback?.refreshCollectionItems(watchListIds)
                        }
                    }, { e ->
                        Timber.d(e.message)
                    })
        } else {
            null
        }
        disposable?.let { compositeDisposable.add(it) }
    }

    private fun favoritesAreTheSame(newList: List<FavoriteItem>, oldListOfIds: List<String>): Boolean {
        val newListOfIds = newList.mapNotNull { it.id }
        // Kotlin list equality needs the same size and the same elements in the same order.
        return newListOfIds == oldListOfIds
    }
    //endregion

    //region Has Watch List
    private fun hasWatchList(items: List<HomeScreenCollection>?): Boolean {
        // Returns true only when at least one collection's title CTA URL is "/watchlist". A null
        // list gives false.
        return items?.filter { isWatchListCollection(it) }?.isNotEmpty() == true
    }
    //endregion

    //region Get Ids for Watch List collections
    private fun getWatchListCollectionIds(): List<String>? {
        // The items are read again when the fetch returns, so this reflects the collections at
        // that moment, not those seen when the fetch started.
        return refreshCallback?.getCollectionItems()
                ?.filter { isWatchListCollection(it) }
                ?.map { it.refId }
    }
    //endregion

    //region Is Watch List Collection
    private fun isWatchListCollection(item: HomeScreenCollection) = item.titleCta?.url == "/watchlist"
    //endregion
}
