/*
 * Adapts home screen panels into rows with CollectionItemsAdapter. The panels come either from
 * screens the replacement server serves or from guide listing panels built in JSON. The listings
 * and at helpers make hour-long EPG items whose times are offsets from now, so "ended", "on air"
 * and "ahead" hold whenever the tests run. The server's config is started in the @Before method
 * before the network manager is fetched, and every adapter takes that manager.
 */
package com.privoza.delta.modeladaptation.home

import com.privoza.delta.inject.getCmsComponent
import com.privoza.delta.modeladaptation.GivenBookmarks
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.modeladaptation.panel
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.model.shared.TrackingData
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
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

/** The home screen's panels made into rows of collection items, as the home screen adapts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class HomeCollectionsTest {

    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    private lateinit var networkManager: NetworkManager

    @Before
    fun startWithTheServersConfig() {
        app.startWithConfig(server.base, server.config())
        // Blocks until the network component's manager is available.
        networkManager = app.networkComponent.networkManager.blockingGet()
    }

    /**
     * NoEvents finds no event for any ref. showPlayerBannerContent is the only argument the tests
     * vary.
     */
    private fun adapter(showPlayerBannerContent: Boolean = true) = CollectionItemsAdapter(
        networkManager, GivenBookmarks(), false, 0L, EmptyPlayabilityStateSelector, showPlayerBannerContent,
        NoEvents, app.getCmsComponent().featureFlagReader
    )

    @Test
    fun theHomeScreensPanelsBecomeRowsOfEpisodesShowsAndClips() {
        // The home screen lists its tabs; the first tab's screen holds the rows.
        val firstTab = networkManager.getHomeScreen("main").blockingGet().panels.members[0].items.members[0] as ScreenItem
        // The tab's item refers to its screen by refId, which is fetched from the server.
        val screen = networkManager.getScreen(firstTab.refId).blockingGet()

        val rows = adapter().adapt(screen.panels.members, TrackingData())

        // Three panels give three rows with the panels' titles. Episodes and clips keep their own
        // item classes.
        assertEquals(listOf("Latest Episodes", "Shows", "Clips"), rows.map { it.title })
        assertTrue(rows[0].items.all { it is EpisodeCollectionItem } && rows[2].items.all { it is ClipCollectionItem })
        val show = rows[1].items[1] as SeriesCollectionItem
        // The series item has the id of the source show at the same index, so the adapter keeps
        // the panel's item order.
        assertEquals((screen.panels.members[1].items.members[1] as ShowItem).id, show.id)
        // Positions count from 1: the second of three panels, its second of three items.
        with(show.collectionItemMetadata!!) {
            assertEquals(listOf(2, 2, 3, 3), listOf(collectionPosition, collectionItemPosition, collectionSize, totalNumberOfCollections))
        }
        val episode = rows[0].items[0] as EpisodeCollectionItem
        // An episode opens its series' detail screen, taken from the video's seriesScreenUrl.
        assertEquals((screen.panels.members[0].items.members[0] as VideoItem).seriesScreenUrl, episode.detailScreenUrl)
    }

    @Test
    fun listingsThatEndedAreDroppedThoseOnAirAreLiveAndThoseAheadUpcoming() {
        // single() fails unless exactly one row comes back.
        val row = adapter().adapt(listOf(panel(listings("live", ended, onAir, ahead))), TrackingData()).single()

        assertEquals(listOf("on-air", "ahead"), row.items.map { it.title })
        // The on-air listing started 30 minutes into its 60, which is about 50%. The range allows
        // for rounding and for time passing during the test.
        val live = row.items[0] as LiveNowCollectionItem
        // Half of its hour has gone.
        assertTrue(live.percentWatched in 49..51)
        assertTrue(row.items[1] is UpcomingProgramCollectionItem)
    }

    @Test
    fun aPlayerBannerKeepsOnlyItsLiveItemsAndNoneWhenBannersAreOff() {
        // A banner panel holding one listing on air and one ahead.
        val banner = listOf(panel(listings("playerBanner", onAir, ahead)))

        val shown = adapter().adapt(banner, TrackingData()).single()
        val hidden = adapter(showPlayerBannerContent = false).adapt(banner, TrackingData()).single()

        assertEquals(CollectionItemsType.PLAYER_BANNER, shown.collectionItemsType)
        // The banner keeps only the on-air item. With banners off the row still appears but has no
        // items.
        assertEquals(listOf("on-air"), shown.items.map { it.id })
        assertEquals(emptyList<Any>(), hidden.items)
    }

    @Test
    fun aShowcaseOutsideItsDatesIsLeftOutAndSeeMoreFollowsOnlyARowWithItems() {
        // dropLast(1) removes the panel's closing brace so an extra key can be appended. The
        // showcase expired 1000 ms ago.
        val expired = panel(listings("showcase", onAir).dropLast(1) + """, "expirationDate": "${at(-1000)}"}""")
        val seeMore = """, "collectionCTA": [{"label": "More", "destination": {"panelId": "p1"}}]}"""
        val withMore = panel(listings("live", onAir).dropLast(1) + seeMore)
        // Its only listing has ended and is dropped, so this row has no items.
        val emptyWithMore = panel(listings("live", ended).dropLast(1) + seeMore)

        val rows = adapter().adapt(listOf(expired, withMore, emptyWithMore), TrackingData())

        // The expired showcase and the empty row are both missing. Only withMore remains, with its
        // see-more item last, pointing at panel p1.
        assertEquals(1, rows.size)
        assertEquals(SeeMoreCollectionItem::class, rows[0].items.last()::class)
        assertEquals("p1", (rows[0].items.last() as SeeMoreCollectionItem).panelId)
    }

    private val hour = TimeUnit.HOURS.toMillis(1)
    /**
     * Offsets from now: ended ran from two hours ago to one hour ago, on-air started half an hour
     * ago and ends in half an hour, and ahead starts in two hours.
     */
    private val ended = "ended" to -2 * hour
    private val onAir = "on-air" to -hour / 2
    private val ahead = "ahead" to 2 * hour

    /** A panel of hour-long guide listings, each starting at its offset from now. */
    private fun listings(collectionType: String, vararg starts: Pair<String, Long>): String {
        // Each id doubles as the name. durationInSeconds matches the hour between start and end.
        val members = starts.joinToString(",") { (id, offset) ->
            """{"@type": "EPGListing", "id": "$id", "name": "$id", "startDate": "${at(offset)}", "endDate": "${at(offset + hour)}",
                "durationInSeconds": 3600, "livePlayerScreenUrl": "${server.base}/metadata/v2.0liveplayer/$id"}"""
        }
        // The panel id is derived from the collection type, and the headline is fixed.
        return """{"id": "$collectionType-panel", "headline": "Now", "collectionType": "$collectionType", "items": {"member": [$members]}}"""
    }

    /** The time [offset] ms from now, as the content API writes dates. */
    private fun at(offset: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + offset))

    /**
     * An event manager that finds no event for any ref.
     */
    private object NoEvents : EventItemManager {
        override fun getEventItem(refId: String): EventItem? = null
    }
}
