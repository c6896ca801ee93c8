/*
 * Drives the app's main screen on the host runner against the replacement server, checking the
 * downloads tab and the download action of one show's detail screen. Every test starts from
 * mainScreen(), which grants network permissions, marks the connection online and launches the app
 * graph from the server's config and strings, and only then builds MainActivity.
 * episodesOfTheTraysDownload() navigates to the show's detail screen, opens its tray's download
 * overlay and returns the rows that carry a download action. The subscriber test also reads the
 * offline engine's asset list through OfflineVideoRepository.get(), to check that a download is
 * created and later removed. Views load over several loop passes, so the tests wait with idleUntil
 * rather than asserting right after each action.
 */
package com.privoza.delta.downloads

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainActivity
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.alert.DownloadAlertActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.host.HostRunner
import stubs.host.launchedAppGraph
import stubs.host.connectNetwork
import stubs.host.grantPermissions
import stubs.host.idleUntil
import stubs.host.signInAsSubscriber
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule
import java.io.File

/**
 * The main screen of this direct-to-consumer app, behind the paywall, on the app's graph and the
 * replacement server's data: its downloads tab, and the download action of a show's detail screen,
 * with the offline engine's stand-in ready and holding no downloads at first; a subscriber's download is
 * listed in the downloads tab until deleted. Each test is a process of its own.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DownloadsTabTest {

    /**
     * The port comes from ReplacementServer.configuredPort for the data directory, so the URLs
     * built from server.base below and the config the app loads reach this same server.
     */
    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    /**
     * The main screen after the launch steps, which ran with the config and strings an earlier start
     * downloaded. As a device's system does, the connection is online and its callbacks hear so.
     */
    private fun mainScreen(): MainActivity {
        // Granted before the graph or the activity exists, as an installed app would already have
        // them.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        connectNetwork()
        launchedAppGraph(server.config(), server.get("/files/strings.json"))
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up as soon as it returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theMainScreenOffersDownloadsWhoseTabShowsItsEmptyStateWithNoError() {
        val activity = mainScreen()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // The bottom navigation's titles in menu order; Downloads is the third of four.
        assertEquals(listOf("Live", "Find", "Downloads", "My Account"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })

        // Setting selectedItemId switches tabs as a tap on the item would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.downloadFragment
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Waits until some network callback is registered with the shadow ConnectivityManager,
        // since calling onAvailable before then would reach no one.
        idleUntil { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
        // Every registered callback is told the active network is available, so the empty state
        // below can be checked in its online form.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork) }
        val empty = activity.findViewById<View>(R.id.empty_view)
        // Waits for both the empty view and the browse button, so neither assertion below runs
        // before its view is shown.
        idleUntil { empty.isShown && activity.findViewById<View>(R.id.btn_browse).isShown }

        assertTrue(empty.isShown)
        assertEquals(activity.getString(R.string.downloadScreen_empty_onlineBody), activity.findViewById<TextView>(R.id.empty_download_text).text.toString())
        // No toast at all means no error message surfaced on the way to the empty state.
        assertNull(ShadowToast.getLatestToast())
    }

    /** The show's detail screen, its tray's download tapped: the overlay's rows of episodes, the first season's first. */
    private fun episodesOfTheTraysDownload(activity: MainActivity): List<View> {
        // The nav host is looked up by its container id; ARG_DATA carries the URL of the series
        // screen that the detail screen loads.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.detailscreen, bundleOf(activity.getString(R.string.ARG_DATA) to server.base + "/content/screens/series-detail/world-tonight"))
        // The safe call is needed because the downloads button doesn't exist until the detail
        // layout is inflated.
        idleUntil { activity.findViewById<View>(R.id.downloads)?.isShown == true }
        assertTrue(activity.findViewById<View>(R.id.downloads).isShown)

        activity.findViewById<View>(R.id.downloads).performClick()
        // At least three rows must be laid out before they are read; childCount covers only the
        // rows attached to the list.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.downloads_rv)?.childCount ?: 0) >= 3 }
        val rows = activity.findViewById<RecyclerView>(R.id.downloads_rv).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // Keeps only rows with a visible ic_status, the episode rows, in their on-screen order, so
        // the first element is the season's first episode.
        return rows.filter { it.findViewById<View>(R.id.ic_status)?.isShown == true }
    }

    @Test
    fun aShowsTrayOffersItsDownloadWhichListsTheSeasonsEpisodesEachWithItsDownloadAction() {
        val titles = episodesOfTheTraysDownload(mainScreen()).map { it.findViewById<TextView>(R.id.item_title).text.toString() }
        // Titles are matched with endsWith, so any text before the episode name is allowed; the
        // whole list is the failure message.
        assertTrue(titles.toString(), titles[0].endsWith("Borders and Ballots") && titles[1].endsWith("The Water Question"))
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aSubscribersDownloadIsListedInTheDownloadsTabUntilItIsDeleted() {
        val activity = mainScreen()
        // Signed in before the download is tapped, unlike the last test, whose viewer reaches the
        // subscription check instead.
        signInAsSubscriber(activity.getAppComponent())

        episodesOfTheTraysDownload(activity).first().findViewById<View>(R.id.ic_status).performClick()
        val engine = OfflineVideoRepository.get()
        // Polls the engine until it holds an asset; its id must then be exactly the first
        // episode's.
        idleUntil { engine.getAllAssets().isNotEmpty() }
        assertEquals(listOf("world-tonight-s1e1"), engine.getAllAssets().map { it.assetId })

        // Back leaves the detail screen before the downloads tab is selected.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.downloadFragment
        // A lambda, so each call searches the list's current children; the show's row is the one
        // titled World Tonight without an ic_status, which episode rows have.
        val show = {
            activity.findViewById<RecyclerView>(R.id.downloads_rv)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.item_title)?.text?.toString() == "World Tonight" && it.findViewById<View>(R.id.ic_status) == null }
        }
        idleUntil { show() != null }
        show()!!.performClick()
        // Yields the list only while it is shown, and null otherwise, so the waits below read only
        // a visible list.
        val episodes = { activity.findViewById<RecyclerView>(R.id.downloads_rv)?.takeIf { it.isShown } }
        idleUntil { episodes()?.let { list -> (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.ic_status) != null } } == true }
        // The first row with an ic_status is the downloaded episode's.
        val row = episodes()!!.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.ic_status) != null } }
        assertTrue(row.findViewById<TextView>(R.id.item_title).text.toString().endsWith("Borders and Ballots"))

        // The status icon opens a popup menu; the test then calls the menu's listener with the
        // delete item, as a tap on that item would.
        row.findViewById<View>(R.id.ic_status).performClick()
        idleUntil { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_delete_download))
        // Done once no row with an ic_status is left.
        idleUntil { episodes()?.let { list -> (0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.ic_status) != null } } == true }

        // The download must be gone both from the engine and from the list.
        assertTrue(engine.getAllAssets().isEmpty())
        assertTrue(episodes()!!.let { list -> (0 until list.childCount).none { list.getChildAt(it).findViewById<View>(R.id.ic_status) != null } })
    }

    @Test
    fun anEpisodesDownloadForAViewerWithNoSubscriptionEndsAtTheSubscriptionCheckAsPlaybackDoes() {
        val activity = mainScreen()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(R.id.detailscreen, bundleOf(activity.getString(R.string.ARG_DATA) to server.base + "/content/screens/series-detail/world-tonight"))
        // Here the episode's own download_status on the detail screen is tapped, not the tray's
        // overlay.
        idleUntil { activity.findViewById<View>(R.id.download_status)?.isShown == true }

        activity.findViewById<View>(R.id.download_status).performClick()
        // nextStartedActivity removes and returns one started intent per call and null when none
        // is left, so generateSequence reads every intent started so far and keeps the first that
        // targets DownloadAlertActivity.
        var alert: Intent? = null
        idleUntil {
            alert = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == DownloadAlertActivity::class.java.name }
            alert != null
        }
        // The alert's title and message arrive as the ARG_TITLE and ARG_MESSAGE extras.
        assertEquals("No active subscription", alert?.getStringExtra("ARG_TITLE"))
        assertEquals("Subscribe to watch this video.", alert?.getStringExtra("ARG_MESSAGE"))
        // The failed check must leave the engine without any asset.
        assertTrue(OfflineVideoRepository.get().getAllAssets().isEmpty())
    }
}
