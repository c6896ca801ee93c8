/*
 * Tests NetworkManager as NetworkTestApp assembles it, with every request going to the replacement
 * server. Before each test, the server's config document is saved into the app and the manager is
 * taken from the app's network graph. Each test makes one manager call and blocks on its result,
 * then checks the answer against the server's fixed catalogue. Search and panel tests also follow
 * a "next" link, either back through the manager or straight through its screenApiService.
 */
package com.privoza.delta.network

import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/**
 * The content API of the config document, through NetworkManagerImpl as the app builds it, against
 * the replacement server: live listings, search and its pages, details, shows, up-next and panels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class NetworkManagerImplTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    private lateinit var networkManager: NetworkManager

    @Before
    fun startWithTheServersConfig() {
        // This has to run before the first access to app.networkComponent. The app's graphs are
        // built lazily, and the common graph reads serverBase when it is built. If the manager
        // were fetched first, the graph would be built around the default address, and the
        // document would be saved too late.
        app.startWithConfig(server.base, server.config())
        networkManager = app.networkComponent.networkManager.blockingGet()
    }

    @Test
    fun theLiveGuideWindowFromNowHoldsEachChannelsListingsOverlappingIt() {
        // The argument 1 is passed as it stands. The window length comes from the config, as the
        // comment below notes, not from this value.
        val screen = networkManager.getLiveScreenRange(1).blockingFirst()

        // The server names the range it was asked for in the screen's id.
        val range = screen.refId!!.substringAfter("dateRange=").replace("%3A", ":").split("..").map { utc.parse(it)!!.time }
        // Now is read after the answer arrives, so it is never earlier than the window start. For
        // example, at 10:47 the window runs from 10:30 to 12:30, and now minus start is 17
        // minutes, inside 0 to 30 minutes.
        val now = System.currentTimeMillis()
        // Two hours (the config's look-ahead) from the half hour that now falls in.
        assertEquals(TimeUnit.HOURS.toMillis(2), range[1] - range[0])
        assertTrue(now - range[0] in 0 until TimeUnit.MINUTES.toMillis(30))
        // Collects the items of every channel panel into one list, so the overlap check covers all
        // channels together.
        val listings = screen.panels.members.flatMap { it.items.members }
        assertTrue(listings.isNotEmpty())
        listings.forEach {
            val listing = it as VideoItem
            // The overlap test accepts a listing that began before the window or ends after it.
            // For a window from 10:30 to 12:30, a listing from 09:00 to 11:00 passes, but one
            // ending at 10:30 fails because the comparison is strict.
            assertTrue(listing.startDate.time < range[1] && listing.endDate.time > range[0])
        }
    }

    @Test
    fun aSearchFillsTheShelvesOfItsHitsAndAShelfsNextPageIsItsSecond() {
        // Keeps only shelf names whose member count is above zero. An empty list therefore means
        // no shelf, at any depth, holds a hit for "zebra".
        assertEquals(emptyList<String>(), shelfSizes(networkManager.getSearchContentByQuery("zebra").blockingGet().types).filterValues { it > 0 }.keys.toList())

        val market = networkManager.getSearchContentByQuery("market").blockingGet()
        assertEquals("market", market.query)
        // Pages of two: three or four listings a day hold "market".
        val listings = market.types!!.asJsonObject["epglisting"].asJsonObject
        // The server pages search shelves two at a time, so the first page of the listings shelf
        // has exactly two members.
        assertEquals(2, listings["member"].asJsonArray.size())
        // Reads the shelf's view.next URL and fetches it directly through screenApiService,
        // without going through the manager.
        val next: PaginatedShelfSearchResponse =
            networkManager.screenApiService.getPaginatedSearchContents(listings["view"].asJsonObject["next"].asString).blockingGet()
        assertTrue(next.paginationInfo.refId.endsWith("page=2"))
        // Every hit on the second page must contain "market" in its name or its description,
        // ignoring case.
        assertTrue(next.members.isNotEmpty() && next.members.all { "${it.name} ${it.description}".contains("market", ignoreCase = true) })
    }

    /**
     * Counts members per top-level key. An object with "member" counts its array; any other object
     * recurses into its entries and sums their counts. For example,
     * {"a":{"member":[1,2]},"b":{"x":{"member":[3]}}} gives a=2 and b=1. Every value must be a
     * JSON object, or asJsonObject throws.
     */
    private fun shelfSizes(types: JsonElement?): Map<String, Int> = types!!.asJsonObject.entrySet().associate { (key, value) ->
        key to if (value.asJsonObject.has("member")) value.asJsonObject["member"].asJsonArray.size() else shelfSizes(value).values.sum()
    }

    @Test
    fun aShowsDetailScreenListsItsSeasonsWithTheirEpisodesAfterItsBranding() {
        // Returns a URL built from the show code without any request, so only the path is checked
        // here.
        val url = networkManager.getDetailScreenByShowCode("world-tonight")!!
        assertEquals(server.base + "/content/screens/series-detail/world-tonight", url)

        // The screen is fetched with a plain GET and read with the app's own JSON parser, so the
        // parsing is tested on its own, apart from the manager.
        val screen = getCommonComponent(app).jsonParser.fromJson(server.get(url), DetailScreen::class.java)!!

        // Takes the panel at index 1 and drops any item that is not a SeasonItem. Each season must
        // hold exactly one episode panel, otherwise single() throws, and episodes are compared in
        // the order given.
        assertEquals(
            listOf(listOf("world-tonight-s1e1", "world-tonight-s1e2"), listOf("world-tonight-s2e1", "world-tonight-s2e2")),
            screen.panels.members[1].items.members.filterIsInstance<SeasonItem>()
                .map { season -> season.episodes.members.single().items.members.map { (it as VideoItem).id } }
        )
    }

    @Test
    fun aShowIsFoundByItsCodeAndAVideosUpNextIsTheRestOfItsShowThenOtherShows() {
        // Looks the show up by its code and blocks on the Single.
        val show: ShowItem = networkManager.getShowById("market-watch").blockingGet()
        assertEquals("Market Watch", show.name)

        val upNext = networkManager.getUpNext(server.base + "/content/videos/market-watch-s1e1/upnext").blockingGet()

        // For episode s1e1, up-next begins with the show's remaining episodes in order. s1e2 comes
        // first, then s2e1 from the next season, and s1e1 itself is left out.
        assertEquals(listOf("market-watch-s1e2", "market-watch-s2e1"), upNext.members!!.take(2).map { it.id })
        // After the show's own episodes, no later member may belong to the same show.
        assertTrue(upNext.members!!.drop(2).none { it.showCode == "market-watch" })
    }

    @Test
    fun aPanelsNextPageHoldsTheItemsAfterItsFirst() {
        val first = networkManager.getPanel(server.base + "/content/screenpanels/latest-episodes").blockingGet()
        // The first page of this panel holds six items.
        assertEquals(6, first.items.members.size)

        // The second page comes from the URL given in the first page's paginationView.next.
        val second = networkManager.getPanel(first.items.paginationView.next).blockingGet()

        assertEquals(4, second.items.members.size)
        // A null next marks the last page, so the panel holds 6 + 4 = 10 items in total.
        assertNull(second.items.paginationView.next)
        // The two pages share no item under the items' own equality, so paging neither repeats nor
        // overlaps.
        assertEquals(emptySet<Any>(), first.items.members.toSet() intersect second.items.members.toSet())
    }

    @Test
    fun showsAreAskedForByTheirCodesInOnePage() {
        // Both codes go in a single call, and the answer comes back as one page.
        val shows = networkManager.getShowsById(listOf("inside-story", "world-tonight")).blockingGet()

        assertEquals(setOf("inside-story", "world-tonight"), shows.members.map { it.showCode }.toSet())
        // totalItems matches the two members asked for, so no other show is added.
        assertEquals(2, shows.totalItems)
    }

    @Test
    fun anUnknownShowsDetailScreenPingsAsNotFound() {
        // pingDetailsScreen gives the HTTP status rather than a screen: 404 for an unknown show,
        // and 200 for the URL the manager builds for a known one.
        assertEquals(404, networkManager.pingDetailsScreen(server.base + "/content/screens/series-detail/no-such-show").blockingGet())
        assertEquals(200, networkManager.pingDetailsScreen(networkManager.getDetailScreenByShowCode("inside-story")!!).blockingGet())
    }

    /**
     * Matches the "...000Z" form of the range bounds. Setting the zone to UTC makes the literal Z
     * parse as UTC rather than as the JVM's default zone.
     */
    private val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
