/*
 * Pages favorite items from FavoritesRepository for the Paging library, using each page's nextPage
 * value as the key for the following page. Each load blocks on the repository call, turns any
 * thrown error into Status.Error and then branches on the resulting status. Loading and error
 * states are posted to the SingleLiveEvent passed in, and the factory hands that same event to
 * every data source it creates. Paging runs forward only, since loadBefore does nothing.
 */
package com.privoza.delta.onboarding.redesign.favorites

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class FavoritesPagingDataSource(
    private val favoritesRepository: FavoritesRepository,
    private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status<Any>>
) : PageKeyedDataSource<String, FavoriteableItem>() {

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, FavoriteableItem>) {

        // Only the initial load posts Loading; later pages report errors alone.
        onErrorLoadingFavoritesEvent.postValue(Status.Loading)
        // onErrorReturn turns a failed stream into Status.Error, so blockingGet returns a value
        // instead of throwing.
        val favoriteableItemListStatus =  favoritesRepository.loadInitialFavoritesPage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { throwable -> Status.Error(throwable) }
            .blockingGet()

        when(favoriteableItemListStatus) {
            is Status.Success -> {
                val favoriteableItemList = favoriteableItemListStatus.model.favoriteableItemList
                // The previous-page key is null because pages load only forward. A null nextPage
                // tells Paging that no further page follows.
                if (favoriteableItemList != null && favoriteableItemList.isNotEmpty()) {
                    favoriteableItemList.let { callback.onResult(it, null, favoriteableItemListStatus.model.pageInfo?.nextPage) }
                }
            }
            is Status.Error -> onErrorLoadingFavoritesEvent.postValue(Status.Error(favoriteableItemListStatus.error))
            else -> Unit
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, FavoriteableItem>) {
        // The key is the nextPage value passed to the preceding onResult.
        val withKey = params.key
        val favoriteableItemListStatus = favoritesRepository.loadNextFavoritesPage(withKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { throwable -> Status.Error(throwable) }
            .blockingGet()
        when(favoriteableItemListStatus) {
            is Status.Success -> {
                val favoriteableItemList = favoriteableItemListStatus.model.favoriteableItemList
                if (favoriteableItemList != null && favoriteableItemList.isNotEmpty()) {
                    favoriteableItemList.let { callback.onResult(it, favoriteableItemListStatus.model.pageInfo?.nextPage) }
                }
            }
            is Status.Error -> onErrorLoadingFavoritesEvent.postValue(Status.Error(favoriteableItemListStatus.error))
            else -> Unit
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, FavoriteableItem>) {
    }

    @StabilityInferred(parameters = 0)
    class FavoritesDataSourceFactory(
        private val favoritesRepository: FavoritesRepository,
        private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status<Any>>
    ) : DataSource.Factory<String, FavoriteableItem>() {

        /**
         * Paging needs a new source after each invalidation; every source shares the same
         * repository and error event.
         */
        override fun create(): DataSource<String, FavoriteableItem> {
            return FavoritesPagingDataSource(
                favoritesRepository, onErrorLoadingFavoritesEvent
            )
        }

        companion object {
            /**
             * With pages of 10 and a prefetch distance of 10, the next page is requested once the
             * user comes within 10 items of the loaded end. Placeholders are off, so the list
             * grows only as pages arrive.
             */
            fun providePagingConfig(): PagedList.Config {
                return PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(10)
                    .setPrefetchDistance(10)
                    .build()
            }
        }
    }
}
