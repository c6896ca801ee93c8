/*
 * Turns detail screens into showcase models through ShowcaseProvider over ShowcaseModelAdapter,
 * and into content panels through DetailsModelAdapter. One test fetches a show's screen from the
 * replacement server. The others build screens from inline JSON through brandingScreen, so each
 * case varies only the series JSON and any extra panels. Bookmarks come from GivenBookmarks and
 * feature flags from the CMS component, which exists only after the server's config has been
 * started in the @Before method.
 */
package com.privoza.delta.modeladaptation.detailscreen

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.inject.getCmsComponent
import com.privoza.delta.modeladaptation.GivenBookmarks
import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAMetadata
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.CTAType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.ShowcaseDisplayType
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailsModelAdapter
import com.privoza.delta.modeladaptation.home.authstatus.EmptyPlayabilityStateSelector
import com.privoza.delta.network.NetworkTestApp
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A detail screen's showcase and content panels, made from the screen the content API serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class DetailScreenModelsTest {

    /**
     * Each test gets its own server. Its base URL and config feed the app before anything is read.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp

    /**
     * Must run before any test reads the network component or the CMS feature flags, since the app
     * is started with the server's base URL and config.
     */
    @Before
    fun startWithTheServersConfig() = app.startWithConfig(server.base, server.config())

    /**
     * Builds a fresh provider per call. Bookmarks default to none, so the showcase sees no viewing
     * progress.
     */
    private fun showcases(bookmarks: Map<String, VideoBookmark> = emptyMap()) = ShowcaseProvider(
        ShowcaseModelAdapter(ShowcaseProvider.ShowcaseBuilderInfo(), GivenBookmarks(bookmarks), EmptyPlayabilityStateSelector, app.getCmsComponent().featureFlagReader)
    )

    /**
     * The !! turns a null parse into a NullPointerException, failing the test at the parse.
     */
    private fun <T> parse(json: String, type: Class<T>): T = getCommonComponent(app).jsonParser.fromJson(json, type)!!

    @Test
    fun aShowsDetailScreenGivesItsShowcaseAndItsContentPanels() {
        // The network manager resolves the show code to a URL. The raw body is then fetched from
        // the server and parsed, so the adapters see the same JSON the app would read.
        val url = app.networkComponent.networkManager.blockingGet().getDetailScreenByShowCode("world-tonight")!!
        val screen = parse(server.get(url), DetailScreen::class.java)

        val showcase = showcases().createShowcaseModel(DetailScreenType.GenericDetailScreen(screen), false)
        val details = DetailsModelAdapter(getCommonComponent(app).stringProvider).adapt(screen)

        assertEquals("World Tonight", showcase.showcaseTitle)
        assertTrue(showcase.showcaseType is ShowcaseType.SeriesShowcase)
        // Both image URLs are built on server.base, which shows they come from the served screen's
        // data.
        assertEquals(AssetType.ImageUrlAsset(server.base + "/images/world-tonight/still.png"), showcase.heroImage)
        assertEquals(server.base + "/images/world-tonight/logoCenter.png", showcase.showLogoUrl)
        assertEquals("world-tonight", details.brandingItem!!.showCode)
        // The screen has two content panels, each id prefixed with the show code, and totalItems
        // counts them.
        assertEquals(listOf("branding", "seasons").map { "world-tonight-$it" }, details.panels!!.members!!.map { it.id })
        assertEquals(2, details.panels!!.totalItems)
    }

    @Test
    fun aMoviesButtonsFollowItsProgressAndItsTrailer() {
        // The bookmark is keyed by the movie's id, m1, so the adapter finds it. Its 40 appears
        // below as watchedProgress.
        val bookmark = VideoBookmark("m1", 1200, 40, Date())
        // With progress on the latest movie, the primary button is continue watching and the
        // trailer is secondary. With no latest movie, the trailer becomes primary and there is no
        // secondary.
        val partlyWatched = showcases(mapOf("m1" to bookmark)).createShowcaseModel(movieScreen(movie = true, trailer = true), false)
        val trailerOnly = showcases().createShowcaseModel(movieScreen(movie = false, trailer = true), false)

        val display = partlyWatched.displayItem as ShowcaseDisplayType.MoviesDisplayItem
        assertEquals(CTAMetadata(CTAType.CONTINUE_WATCHING, CTAType.TRAILER), display.ctaState)
        assertEquals(40, display.watchedProgress)
        assertEquals("Dune", partlyWatched.showcaseVideoItem.name)
        assertEquals(CTAMetadata(CTAType.TRAILER, CTAType.NONE), trailerOnly.displayItem.ctaState)
        // A movie is never shown as a personalized showcase.
        assertFalse(partlyWatched.shouldShowPersonalizedShowcase)
    }

    @Test
    fun aSpecialThatHasAiredOffersItsOnlyEpisodeToWatch() {
        // The episode's air date is in the past and the series has a single full episode. This is
        // the special's "has aired" case.
        val latest = """, "latestEpisode": {"@id": "g1", "id": "g1", "guid": "g1", "name": "Gala", "playerScreenUrl": "${server.base}/g1",
            "originalAirDate": "2020-01-01T00:00:00.000Z"}"""
        val special = showcases().createShowcaseModel(
            brandingScreen("""{"@type": "Series", "@id": "gala", "id": "gala", "name": "Gala", "seriesType": "special", "fullEpisodeCount": 1$latest}"""), false)

        assertEquals(CTAMetadata(CTAType.WATCH_NOW, CTAType.NONE), special.displayItem.ctaState)
    }

    @Test
    fun aPersonalizedSeriesShowsWhatTheViewerWasWatchingElseItsOldestEpisodeUnpersonalized() {
        // A personalized order picks the continue-watching panel's episode, e5, and marks the
        // showcase personalized. Without that panel the oldest episode, e1, is used
        // unpersonalized.
        val continuing = showcases().createShowcaseModel(seriesScreen(continueWatching = true), false)
        val fresh = showcases().createShowcaseModel(seriesScreen(continueWatching = false), false)

        assertEquals("e5", continuing.showcaseVideoItem.id)
        assertTrue(continuing.shouldShowPersonalizedShowcase)
        assertEquals("e1", fresh.showcaseVideoItem.id)
        assertFalse(fresh.shouldShowPersonalizedShowcase)
    }

    @Test
    fun showcasePanelsAndEmptyOnesLeaveTheContentAndAnEmptyLeagueSaysSo() {
        // The league has a showcase panel holding one episode, and a panel whose only item has a
        // type the adapter does not know.
        val league = parse(
            """{"categoryType": "league", "name": "League", "panels": {"member": [
                 {"id": "hero", "collectionType": "Showcase", "items": {"member": [$episode1]}},
                 {"id": "none", "items": {"member": [{"@type": "Mystery"}]}}]}}""",
            CategoryDetailsScreen::class.java
        )
        val adapter = DetailsModelAdapter(getCommonComponent(app).stringProvider)

        val empty = adapter.adapt(league)
        // The same parsed screen is mutated and adapted again, so only the category type differs
        // between the two results.
        league.categoryType = "personality"
        val personality = adapter.adapt(league)

        // The unknown item is dropped from its panel, which then has nothing to show.
        assertEquals(listOf("none"), empty.panels!!.members!!.map { it.id })
        assertEquals(emptyList<Any>(), empty.panels!!.members!![0].items!!.members)
        // A league with nothing to show gets this headline. The same screen as a personality gets
        // no message.
        assertEquals("No games right now", empty.noContentMessage!!.headline)
        assertNull(personality.noContentMessage)
    }

    /**
     * A minimal full-episode video, shared by the league and series screens.
     */
    private val episode1 = """{"@type": "Video", "@id": "e1", "id": "e1", "name": "One", "videoType": "fullEpisode"}"""

    /**
     * Each flag adds or omits one JSON fragment. An empty string drops the key, so the series has
     * no latest movie or no preview.
     */
    private fun movieScreen(movie: Boolean, trailer: Boolean): DetailScreenType.GenericDetailScreen {
        val latest = if (movie) """, "latestMovie": {"@id": "m1", "id": "m1", "guid": "m1", "name": "Dune", "playerScreenUrl": "${server.base}/m1",
            "dateModified": "2020-01-01T00:00:00.000Z"}""" else ""
        // The trailer is a preview video member whose videoType is "trailer".
        val preview = if (trailer) """, "previewVideo": {"member": [{"@type": "Video", "@id": "t1", "id": "t1", "videoType": "trailer"}]}""" else ""
        return brandingScreen("""{"@type": "Series", "@id": "dune", "id": "dune", "name": "Dune", "seriesType": "movie"$latest$preview}""")
    }

    private fun seriesScreen(continueWatching: Boolean): DetailScreenType.GenericDetailScreen {
        // A personalized series whose oldest episode is episode1.
        val show = """{"@type": "Series", "@id": "tides", "id": "tides", "name": "Tides", "seriesType": "series", "showcaseOrder": "personalized", "oldestEpisode": $episode1}"""
        // The continue-watching panel is appended after the branding panel. Its leading comma
        // joins it to the panel list.
        val resume = if (continueWatching) """, {"@id": "resume", "panelType": "continueWatching", "items": {"member": [{"@type": "Video", "@id": "e5", "id": "e5"}]}}""" else ""
        return brandingScreen(show, resume)
    }

    /**
     * Wraps the series JSON as the only item of a showBranding panel. Any morePanels text must
     * begin with a comma.
     */
    private fun brandingScreen(show: String, morePanels: String = "") = DetailScreenType.GenericDetailScreen(
        parse("""{"panels": {"member": [{"@id": "branding", "panelType": "showBranding", "items": {"member": [$show]}}$morePanels]}}""", DetailScreen::class.java)
    )
}
