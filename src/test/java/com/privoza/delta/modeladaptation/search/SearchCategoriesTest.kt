/*
 * Runs the search-model factory and the result-item adapter against the replacement server's
 * canned search answers, inside a Robolectric app configured from that server. The rule starts the
 * server, and the @Before hook then starts the test app on the server's base URL and config. Each
 * test asks the app's network manager for a query and hands the answer to a factory built from the
 * same config. It then checks the categories, paging and per-type item fields that come out.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.network.model.search.Member
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/** A search answer made into the search screen's categories and result items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class SearchCategoriesTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp

    @Before
    fun startWithTheServersConfig() = app.startWithConfig(server.base, server.config())

    /**
     * Parses the same config JSON the app was started with, so the factory's search model matches
     * what the server serves; the !! throws if that config has no search model.
     */
    private fun factory(): SearchCategoriesModelFactory {
        val gson = app.jsonParserModule.provideGson()
        return SearchCategoriesModelFactory(gson.fromJson(server.config(), DcgConfig::class.java).searchModel!!, getCommonComponent(app).stringProvider, gson)
    }

    @Test
    fun aSearchGivesACategoryPerShelfWithHitsAndAPlaceholderWhereMoreFollow() {
        val networkManager = app.networkComponent.networkManager.blockingGet()
        val factory = factory()

        // "market" is answered with hits and "zebra" with none; the second shows that an answer
        // without hits gives an empty category list.
        val market = factory.produceSearchCategoriesModel(networkManager.getSearchContentByQuery("market").blockingGet()).categoriesList
        val nothing = factory.produceSearchCategoriesModel(networkManager.getSearchContentByQuery("zebra").blockingGet()).categoriesList

        // The clips shelf has no hit and is left out; the live shelf has a next page.
        assertEquals(listOf(SearchItemType.SERIES, SearchItemType.EPISODE, SearchItemType.LIVE), market.map { it.searchItemType })
        assertEquals(listOf("market-watch"), market[0].searchItemList.map { it.id })
        val live = market[2]
        assertEquals(3, live.searchItemList.size)
        // On a shelf with a next page, the last item is the shared placeholder, so of the three
        // items only the first two come from this page.
        assertEquals(Member.PAGINATION_PLACEHOLDER, live.searchItemList.last())
        // Follows the live shelf's next link straight through the screen API service, then adapts
        // that page on its own with the LIVE type.
        val page2 = networkManager.screenApiService.getPaginatedSearchContents(live.pagination!!.next).blockingGet()
        val more = factory.produceSearchCategoryModel(page2, SearchItemType.LIVE)
        assertEquals("epglisting", more.typeIdentifier)
        // The second page must add items and repeat none of the first page's, placeholder
        // included.
        assertTrue(more.searchItemList.isNotEmpty() && more.searchItemList.none { it in live.searchItemList })
        assertEquals(emptyList<Any>(), nothing)
    }

    @Test
    fun eachResultTypeTakesItsOwnImageBadgeAndSubtitle() {
        val networkManager = app.networkComponent.networkManager.blockingGet()
        // Takes the first item of the first two categories, which are the series and episode
        // shelves in the order the previous test asserts.
        val (show, episode) = factory().produceSearchCategoriesModel(networkManager.getSearchContentByQuery("market").blockingGet())
            .categoriesList.take(2).map { it.searchItemList.first() }
        val adapter = SearchResultItemAdapter()

        val series = adapter.adapt(show, SearchItemType.SERIES)
        val asEpisode = adapter.adapt(episode, SearchItemType.EPISODE) as SearchItemResultType.EpisodeSearchResultItem
        // The same episode item is adapted as a clip, so only the type argument decides which
        // badge is filled.
        val asClip = adapter.adapt(episode, SearchItemType.CLIP)

        assertEquals(AssetType.ImageUrlAsset(server.base + "/images/market-watch/seriesList.png"), series.imageUrlAsset)
        assertEquals(AssetType.TextAsset("Market Watch"), asEpisode.searchSubTitle)
        // A clip's badge is its length: 1800 seconds.
        assertEquals("30:00", asClip.badgeText)
        // A null item gives the EMPTY constant rather than throwing.
        assertEquals(SearchItemResultType.EpisodeSearchResultItem.EMPTY, adapter.adapt(null, SearchItemType.EPISODE))
    }
}
