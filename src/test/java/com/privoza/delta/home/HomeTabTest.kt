package com.privoza.delta.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.view.fragment.NavHeaderPagerAdapter
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.main.MainActivity
import com.privoza.delta.watchlist.WatchListActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.host.HostRunner
import stubs.host.launchedAppGraph
import stubs.host.grantPermissions
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The home tab, turned on by the served config (in this test's own copy of the server data, whose
 * featured tab also gets a row of a programme coming up, titled with a link to the watch list, and
 * whose config asks for the review prompt after a minute of viewing): the main screen opens on it
 * with the served tabs and rows; the rows lead on as their code routes them. A process of its own.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTabTest {

    private val data = File("target/home-tab-test-data")
    private val client = OkHttpClient()

    private fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()

    private fun edit(file: String, change: JsonObject.() -> Unit) =
        File(data, file).run { writeText(JsonParser.parseString(readText()).asJsonObject.apply(change).toString()) }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup && view.isShown) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = views(view).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** The first view within [root] that shows [text], and its nearest ancestor (or itself) that holds a [child]. */
    private fun around(root: View, text: String, child: Int): View {
        var view: View = views(root).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        while (view.findViewById<View>(child) == null) view = view.parent as View
        return view
    }

    /** The item showing [text] in the row titled [row], as its touch target. */
    private fun item(root: View, row: String, text: String): View =
        around(around(root, row, R.id.collection_items_rv), text, R.id.thumbnail_touch_target).findViewById(R.id.thumbnail_touch_target)

    @Test
    @Config(qualifiers = "h1000dp")
    fun servedOnHomeOpensFirstWithItsTabsAndRowsWhoseItemsAndLinksLeadOnAndTheReviewPromptComesWhenDue() {
        data.deleteRecursively()
        File(ReplacementServer.DATA_DIR).copyRecursively(data)
        // A programme that starts tomorrow, as the server lists it.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val tomorrow = System.currentTimeMillis() + 86_400_000
        val listing = ReplacementServer(data).run {
            try {
                val live = JsonParser.parseString(get(start(0) + "/content/screens/live?dateRange=${iso.format(Date(tomorrow))}..${iso.format(Date(tomorrow + 3_600_000))}"))
                live.asJsonObject["panels"].asJsonObject["member"].asJsonArray[0].asJsonObject["items"].asJsonObject["member"].asJsonArray[0].asJsonObject
            } finally {
                stop()
            }
        }
        val programme = listing["name"].asString
        edit("config.json") {
            add("featureFlags", JsonParser.parseString("""{"home_tab_enabled": true, "mobile_app_review_prompt_enabled": true}"""))
            add("mobileAppReviewPrompt", JsonParser.parseString("""{"enabled": true, "secondsContentViewedThreshold": 60}"""))
        }
        edit("screens.json") {
            val featured = getAsJsonObject("main")
            featured.add("panels", JsonArray().apply {
                add(JsonParser.parseString("""{"id": "coming-up", "name": "Coming Up", "panelType": "videos", "itemsPerPage": 6,
                    "items": [$listing], "collectionTitleCTA": {"label": "My List", "url": "{{base}}/watchlist"}}"""))
                addAll(featured.getAsJsonArray("panels"))
            })
        }
        val server = ReplacementServer(data)
        val base = server.start(ReplacementServer.configuredPort(data))
        try {
            grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
            // The launch steps run on the config and strings that an earlier start downloaded.
            launchedAppGraph(get("$base/local/android/1/android_info_prod.json"), get("$base/files/strings.json"))

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            idleUntil { programme in texts(root) }
            val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
            val tabs = activity.findViewById<TabLayout>(R.id.homeNavHeaderTabs)
            assertEquals(R.id.homeFragment, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
            assertEquals(listOf("Featured", "Watch"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertTrue(texts(root).containsAll(listOf("Coming Up", "My List", programme, "Latest Episodes", "World Tonight")))

            // The review prompt waits for a minute of viewing.
            val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.single() as HomeFragment
            home.reviewPromptInteractor.secondsContentViewed = 59
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowDialog.getLatestDialog())
            home.reviewPromptInteractor.secondsContentViewed = 60
            idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(prompt.isShowing)
            prompt.dismiss()

            item(root, "Coming Up", programme).performClick()
            val overlay = shadowOf(activity).nextStartedActivity
            assertEquals(UpcomingProgramDetailsOverlayActivity::class.java.name, overlay.component!!.className)
            val overlayScreen = Robolectric.buildActivity(UpcomingProgramDetailsOverlayActivity::class.java, overlay).setup().get()
            idleUntil { programme in texts(overlayScreen.window.decorView) }
            assertTrue(programme in texts(overlayScreen.window.decorView))

            views(root).first { it.id == R.id.collection_title_cta && it.isShown }.performClick()
            assertEquals(WatchListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            item(root, "Shows", "World Tonight").performClick()
            idleUntil { "Borders and Ballots" in texts(root) }
            assertEquals(R.id.detailScreenFragment, navController.currentDestination!!.id)
            assertTrue("Borders and Ballots" in texts(root))
        } finally {
            server.stop()
        }
    }

    /** The main screen opened on the home tab, with the served rows shown, then [body]. */
    private fun onTheHomeTab(body: (MainActivity, View) -> Unit) {
        data.deleteRecursively()
        File(ReplacementServer.DATA_DIR).copyRecursively(data)
        edit("config.json") { add("featureFlags", JsonParser.parseString("""{"home_tab_enabled": true}""")) }
        val server = ReplacementServer(data)
        val base = server.start(ReplacementServer.configuredPort(data))
        try {
            grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
            launchedAppGraph(get("$base/local/android/1/android_info_prod.json"), get("$base/files/strings.json"))

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            idleUntil { "Shows" in texts(root) }
            body(activity, root)
        } finally {
            server.stop()
        }
    }

    /** The served Shows row ends in its "See all" (its call to action), which opens the find screen. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aRowsSeeAllShowsAtItsEndAndOpensTheFindScreen() = onTheHomeTab { activity, root ->
        val shows = around(root, "Shows", R.id.collection_items_rv).findViewById<RecyclerView>(R.id.collection_items_rv)
        shows.scrollToPosition(shows.adapter!!.itemCount - 1)
        idleUntil { "See all" in texts(shows) }
        assertTrue(texts(shows).toString(), "See all" in texts(shows))
        (around(shows, "See all", R.id.see_more_title).parent as View).performClick()
        idleUntil { "All Shows" in texts(root) }
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        assertEquals(R.id.findScreenFragment, navController.currentDestination!!.id)
    }

    /**
     * A refresh that brings fewer tabs (as one after a sign-in may) while the page of a tab that
     * went away is still open: the tabs left reload and the home screen goes on.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aRefreshWithFewerTabsReloadsTheTabsLeftWhileAPageThatWentAwayIsStillOpen() = onTheHomeTab { activity, root ->
        val tabs = activity.findViewById<ViewPager>(R.id.homeCategoryViewPager).adapter as NavHeaderPagerAdapter
        assertTrue(tabs.getFragment(1) != null)
        val featured = tabs.getFragment(0)!!.requireArguments()
        tabs.setItems(listOf(NavHeader(featured.getString(HomeCategoryFragment.ARG_CONTENT_CACHE_ID)!!, "Featured",
            featured.getString(HomeCategoryFragment.ARG_CONTENT_URL)!!)), cascadeRefresh = true)
        idleUntil { "Shows" in texts(root) }
        assertEquals(1, tabs.count)
        assertTrue("Shows" in texts(root))
    }
}
