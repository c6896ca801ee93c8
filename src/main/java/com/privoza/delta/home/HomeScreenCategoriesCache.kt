/*
 * Prefetches the home screen's navigation headers and then each header's category screen,
 * publishing progress through two BehaviorProcessors that replay their latest state to late
 * subscribers. cacheHomeScreenContent moves both caches from Empty to Loading, then to Ready or
 * Error once the headers arrive. Each category screen is then merged into the category map as it
 * completes. Further calls do nothing while a fetch runs or once the navigation cache has left
 * Empty; clearCache cancels the fetch and resets both caches so the next call loads again.
 */
package com.privoza.delta.home

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.model.shared.item.ScreenItem
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject

@ApplicationScope
class HomeScreenCategoriesCache @Inject constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider
) {

    private val navCacheProcessor: BehaviorProcessor<CachedItem<List<NavHeader>>> = BehaviorProcessor.createDefault(CachedItem.EmptyCache())
    private val categoryCacheProcessor: BehaviorProcessor<CachedItem<Map<String, CachedItem<HomeCategoryScreen>>>> = BehaviorProcessor.createDefault(CachedItem.EmptyCache())
    /**
     * Starts disposed so that the first cacheHomeScreenContent call is not blocked; each fetch
     * replaces it with its own subscription.
     */
    private var fetchDisposable: Disposable = Disposables.disposed()

    fun cacheHomeScreenContent() {
        if (didCacheHomeScreenContent()) {
            return
        }

        // Loading is published before subscribing, so observers see progress and
        // didCacheHomeScreenContent already returns true.
        navCacheProcessor.offer(CachedItem.LoadingCache())
        categoryCacheProcessor.offer(CachedItem.LoadingCache())

        // Headers failing isValid are dropped, and a missing id becomes an empty tab id.
        fetchDisposable = homeScreenRepository.getNavHeaders()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .map { navHeaders ->
                    navHeaders.filter { isValid(it) }
                            .map { screenItem ->
                                NavHeader(
                                        id = screenItem.id ?: "",
                                        name = screenItem.headline ?: "",
                                        contentUrl = screenItem.refId
                                )
                            }
                }
                .doOnSuccess {
                    navCacheProcessor.offer(CachedItem.ReadyCache(it))
                    // Seeding an empty ready map here lets the subscribe block below cast the
                    // category cache to ReadyCache and add entries to it.
                    categoryCacheProcessor.offer(CachedItem.ReadyCache(mapOf()))
                }
                .doOnError {
                    // The same error then reaches the subscribe error handler, which sets the
                    // category cache to Error again.
                    navCacheProcessor.offer(CachedItem.ErrorCache())
                    categoryCacheProcessor.offer(CachedItem.ErrorCache())
                }
                .flatMapObservable { navHeaders ->
                    Observable.fromIterable(navHeaders)
                }
                .flatMap { navHeader ->
                    cacheHomeScreenCategoryContent(navHeader)
                }
                .subscribe({
                    // Copies the current map, sets this tab's entry and publishes a new ReadyCache
                    // with isStale false; with {a} cached and b arriving, the result is {a, b},
                    // and a repeated tabId replaces the earlier entry.
                    val cache = categoryCacheProcessor.value as CachedItem.ReadyCache
                    val previousCategoryMap = cache.item.toMutableMap()
                    previousCategoryMap[it.tabId] = it.screen
                    categoryCacheProcessor.offer(cache.updatedReadyCache(previousCategoryMap))
                }, {
                    categoryCacheProcessor.offer(CachedItem.ErrorCache())
                })
    }

    // A fetch is running or the navigation cache has left its empty state
    fun didCacheHomeScreenContent(): Boolean = !fetchDisposable.isDisposed || navCacheProcessor.value !is CachedItem.EmptyCache<List<NavHeader>>

    /**
     * Both the headline and the refId must contain non-whitespace text.
     */
    private fun isValid(item: ScreenItem) =
            !item.headline.isNullOrBlank()
                    && !item.refId.isBlank()

    private fun cacheHomeScreenCategoryContent(navHeader: NavHeader): Observable<CacheMapEntry> =
            homeScreenRepository.getHomeCategoryScreen(navHeader.contentUrl)
                    .map {
                        CacheMapEntry(
                                tabId = navHeader.id,
                                screen = CachedItem.ReadyCache(it)
                        )
                    }
                    .onErrorReturn {
                        CacheMapEntry(
                                tabId = navHeader.id,
                                screen = CachedItem.ErrorCache<HomeCategoryScreen>()
                        )
                    }.toObservable()

    fun getNavFlowable(): Flowable<CachedItem<List<NavHeader>>> = navCacheProcessor

    fun getCategoriesFlowable(): Flowable<CachedItem<Map<String, CachedItem<HomeCategoryScreen>>>> = categoryCacheProcessor

    /**
     * Disposing first stops pending category results from writing into the caches after they are
     * reset.
     */
    fun clearCache() {
        fetchDisposable.dispose()
        navCacheProcessor.offer(CachedItem.EmptyCache())
        categoryCacheProcessor.offer(CachedItem.EmptyCache())
    }

    /**
     * Cache lifecycle states: Empty before any fetch, Loading during it, then Ready with a value
     * or Error.
     */
    sealed class CachedItem<T> {
        class EmptyCache<T> : CachedItem<T>()
        class LoadingCache<T> : CachedItem<T>()
        class ReadyCache<T>(val item: T, var isStale: Boolean = false) : CachedItem<T>() {
            /**
             * Returns the held item and marks this cache as stale.
             */
            fun readFromStash() = item.apply { isStale = true }
            fun updatedReadyCache(item: T): ReadyCache<T> {
                return ReadyCache<T>(item = item, isStale = false)
            }
        }
        class ErrorCache<T> : CachedItem<T>()
    }

    private data class CacheMapEntry(
            val tabId: String,
            val screen: CachedItem<HomeCategoryScreen>
    )
}
