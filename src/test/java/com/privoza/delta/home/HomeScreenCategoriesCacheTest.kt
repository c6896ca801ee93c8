/*
 * Checks HomeScreenCategoriesCache against a fake repository that serves three nav headers and
 * fails one tab's screen. The cache drops the header with a blank headline and fetches each
 * remaining tab's screen by its refId. It publishes the results as CachedItem states through a nav
 * flowable and a categories flowable. Trampoline schedulers run the work on the calling thread, so
 * the results are in place when cacheHomeScreenContent returns. A repeated call doesn't fetch
 * headers again, but clearCache empties the nav flowable and lets the next call fetch anew.
 */
package com.privoza.delta.home

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.fake
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.HomeScreenCategoriesCache.CachedItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home tabs cache: valid headers only, one entry per tab, a failing tab kept apart, fetched once until cleared. */
class HomeScreenCategoriesCacheTest {
    /**
     * Counts getNavHeaders calls, so the test can tell a cached result from a second fetch.
     */
    private var navCalls = 0
    /**
     * getHomeCategoryScreen echoes its path back as the screen's customId, which shows which refId
     * each tab was fetched with. The path "/bad" fails with IllegalStateException, and any other
     * call name throws.
     */
    private val repository = fake<HomeScreenRepository> { name, args ->
        when (name) {
            "getNavHeaders" -> {
                navCalls++
                Single.just(listOf(header("news", "News", "/news"), header("blank", " ", "/blank"), header("bad", "Bad", "/bad")))
            }
            "getHomeCategoryScreen" ->
                if (args[0] == "/bad") Single.error(IllegalStateException("down")) else Single.just(HomeCategoryScreen(customId = args[0] as String))
            else -> error(name)
        }
    }
    private val sync = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /**
     * The refId set here is the path that the cache passes to getHomeCategoryScreen, as the
     * customId checks below show.
     */
    private fun header(id: String, headline: String, refId: String) = ScreenItem(id, headline, null).also { it.refId = refId }

    @Test
    fun cachesEachValidTabAndKeepsAFailingTabAsAnErrorUntilCleared() {
        val cache = HomeScreenCategoriesCache(repository, sync)
        cache.cacheHomeScreenContent()
        // This repeated call must not reach getNavHeaders again, which the check navCalls == 1
        // confirms.
        cache.cacheHomeScreenContent()

        val nav = cache.getNavFlowable().blockingFirst() as CachedItem.ReadyCache
        // Of the three headers, "blank" (headline " ") is dropped; the rest keep their order, and
        // each name comes from its headline.
        assertEquals(listOf("news" to "News", "bad" to "Bad"), nav.item.map { it.id to it.name })
        val tabs = (cache.getCategoriesFlowable().blockingFirst() as CachedItem.ReadyCache).item
        assertEquals("/news", (tabs.getValue("news") as CachedItem.ReadyCache).item.customId)
        // The failing tab still gets an entry, as ErrorCache, rather than being left out of the
        // map.
        assertTrue(tabs.getValue("bad") is CachedItem.ErrorCache)
        assertEquals(1, navCalls)

        cache.clearCache()
        assertTrue(cache.getNavFlowable().blockingFirst() is CachedItem.EmptyCache)
        // After clearing, the headers are fetched again, raising navCalls to 2.
        cache.cacheHomeScreenContent()
        assertEquals(2, navCalls)
    }
}
