package com.privoza.delta.detailscreenredesign

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.launch.LaunchActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainActivity
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.main.inject.MainActivityModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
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
import stubs.host.installStore
import stubs.host.startAppProcess
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule
import java.io.File

/**
 * A show's detail screen, opened as the main screen opens it (the detail graph of its navigation, the
 * app's graph, after the launch steps, on the replacement server's data): it shows the show's header,
 * its tabs and the season's episodes; its tray favorites the show and shares its name and address;
 * once the header scrolls away the toolbar shows the title and the action bar its items, and the tabs
 * leave the typeface they have while the header is in view. A process of its own: the launch steps
 * and the Play services check keep what they found for the whole process.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DetailScreenFragmentTest {

    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    private val url get() = server.base + "/content/screens/series-detail/world-tonight"

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** World Tonight's detail screen, opened as the main screen opens it. */
    private fun openWorldTonight(): AppCompatActivity {
        // Installing the app granted these before its process started.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        installStore()
        // The launch steps ran before any screen opens, here with the config and strings that this test's
        // server serves, as an earlier start downloaded them (the app takes them at its next start).
        val graph = launchedAppGraph(server.config(), server.get("/files/strings.json"))

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_NoActionBar)
        val activity = controller.setup().get()
        MainActivityModule.providesMainViewModel(activity, MainViewModel.Factory(graph.favoritesRepository, graph.appLaunchInteractor,
            MainActivityModule.providesScreenTracker(activity, graph.screenLoadMetricsEvent, graph.dateProvider)))
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragment_container })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(
            host.navController.navInflater.inflate(R.xml.main_navigation).apply { setStartDestination(R.id.detailscreen) },
            bundleOf(activity.getString(R.string.ARG_DATA) to url)
        )
        idleUntil { "Borders and Ballots" in texts(activity.window.decorView) }
        return activity
    }

    @Test
    fun aShowsScreenShowsItsHeaderTabsAndEpisodesItsTrayWorksAndTheToolbarTakesOverAsTheHeaderScrollsAway() {
        val activity = openWorldTonight()
        val pager = activity.findViewById<View>(R.id.viewPager)

        val title = activity.findViewById<TextView>(R.id.toolbar_text_view)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals("World Tonight", title.text.toString())
        assertTrue(texts(activity.findViewById(R.id.detail_header_container)).containsAll(listOf("Favorite", "Remind me", "Share")))
        assertEquals(listOf("Season 1", "Clips"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("S1 E1", "Borders and Ballots"), texts(pager).take(2))

        activity.findViewById<View>(R.id.favorites).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.favorite_icon_text).text.toString() == "Favorited" }
        assertEquals("Favorited", activity.findViewById<TextView>(R.id.favorite_icon_text).text.toString())
        activity.findViewById<View>(R.id.share).performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("World Tonight\n$url", shared.getStringExtra(Intent.EXTRA_TEXT))

        val appBar = activity.findViewById<AppBarLayout>(R.id.app_bar)
        appBar.setExpanded(false, false)
        idleUntil { title.alpha == 1f }
        assertEquals(1f, title.alpha)
        val menu = activity.findViewById<Toolbar>(R.id.detail_toolbarTop).menu
        assertTrue(menu.findItem(R.id.action_item_favorites).isVisible)
        // Without Play services the toolbar offers no cast or second-screen item.
        assertFalse(menu.findItem(R.id.belsario_remote_menu_item)?.isVisible == true || menu.findItem(R.id.media_route_menu_item)?.isVisible == true)
        assertFalse(tabs.getTabAt(1)!!.text is Spanned)

        appBar.setExpanded(true, false)
        idleUntil { title.alpha == 0f }
        assertEquals(0f, title.alpha)
        assertTrue(tabs.getTabAt(1)!!.text is Spanned)
    }

    /** The same device's next login (as the launch step logs in at the app's next start) keeps the show it favorited. */
    @Test
    fun theSameDevicesNextLoginKeepsTheShowItFavorited() {
        val first = openWorldTonight()
        first.findViewById<View>(R.id.favorites).performClick()
        val login = first.getAppComponent().profileAccountInteractor.loginAnonymously().test()
        idleUntil { login.valueCount() + login.errorCount() > 0 }

        val label = openWorldTonight().findViewById<TextView>(R.id.favorite_icon_text)
        idleUntil { label.text.toString() == "Favorited" }
        assertEquals("Favorited", label.text.toString())
    }

    @Test
    fun theSeasonPickerListsTheShowsSeasonsAndPickingOneShowsItsEpisodesBesideTheShowsClips() {
        val activity = openWorldTonight()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)

        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val seasons = picker.listView
        assertEquals(listOf("Season 1", "Season 2"), (0 until seasons.adapter.count).map { seasons.adapter.getItem(it).toString() })
        seasons.performItemClick(seasons.getChildAt(1), 1, 1L)
        idleUntil { "Ports in a Storm" in texts(pager) }
        assertEquals("Season 2", tabs.getTabAt(0)!!.text.toString())
        assertTrue("Ports in a Storm" in texts(pager) && "Borders and Ballots" !in texts(pager))

        tabs.getTabAt(1)!!.select()
        idleUntil { "Weather Map Explained" in texts(pager) }
        assertTrue("Weather Map Explained" in texts(pager))
    }

    /**
     * A fresh install's first start (the host's, on the bundled config until the next start): after consent,
     * World Tonight's detail screen, opened as a link to it opens the main screen, has its tray's items, labelled
     * from the app's own strings (the served strings are taken only at the next start).
     */
    @Test
    fun aFreshInstallsFirstStartShowsTheShowsTrayFromTheBundledConfig() {
        val items = listOf(R.id.favorites, R.id.reminders, R.id.downloads, R.id.share)
        var shown = emptyList<Int>()
        var label: CharSequence? = null
        startAppProcess(File("target/detail-first-start").apply { deleteRecursively() }, print = {}, userActions = listOf<(Activity) -> Boolean>(
            { it.findViewById<View>(com.ixnera.international.R.id.btn_agree)?.performClick() == true },
            { activity ->
                (activity is LaunchActivity).also { if (it) activity.startActivity(Intent(activity, MainActivity::class.java)
                    .setAction(activity.getString(R.string.intent_action_navigate_to_detail_screen)).setData(Uri.parse(url))) }
            },
            { activity -> activity.findViewById<ViewGroup>(R.id.detail_header_action_tray)?.also { tray -> shown = items.filter { tray.findViewById<View>(it)?.isShown == true }
                label = tray.findViewById<TextView>(R.id.favorite_icon_text).text } != null }
        ))

        assertEquals(items, shown)
        assertEquals("Favorite", label.toString())
    }
}
