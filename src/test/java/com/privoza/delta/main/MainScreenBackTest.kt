/*
 * Runs the real main activity under Robolectric against the replacement server's data. It switches
 * tabs through the bottom navigation view, presses back through the activity's back-pressed
 * dispatcher and reads the nav controller's current destination. The main looper is idled after
 * each selection and back press so that queued navigation has run before the test asserts on it.
 */
package com.privoza.delta.main

import android.Manifest
import android.os.Looper
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.host.HostRunner
import stubs.host.grantPermissions
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule

/**
 * Back on the main screen, on the app's graph and the replacement server's data, stays within it:
 * from a show opened on the find tab back to the find tab, from my account back to the start tab.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenBackTest {

    /**
     * Starts the replacement server for each test, on the port configured from its data directory.
     */
    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    @Test
    fun backReturnsFromAShowToTheFindTabAndFromMyAccountToTheStartTab() {
        // Grants these permissions before the activity is built, so the app's network use is
        // permitted when it first loads content.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // With LazyApplication on, this call creates the application now, before the activity
        // needs it.
        RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.fragment_container)
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Records whichever tab the activity opened on instead of naming one, since the start tab
        // depends on the feature flags.
        val startTab = navController.currentDestination!!.id

        bottomNavigation.selectedItemId = R.id.findScreenFragment
        var shows: RecyclerView? = null
        // Content arrives from the server asynchronously, so the looper is stepped, up to 600
        // times, until the find list is shown and has at least one child. The list is kept in
        // shows because the lambda must return a Boolean.
        idleUntil(steps = 600) { shows = activity.findViewById<RecyclerView?>(R.id.find_section_items)?.takeIf { it.isShown && it.childCount > 0 }; shows != null }
        // Clicking the first show opens its detail screen, which the next wait confirms.
        shows!!.getChildAt(0).performClick()
        idleUntil(steps = 600) { navController.currentDestination?.id == R.id.detailScreenFragment }
        assertEquals(R.id.detailScreenFragment, navController.currentDestination?.id)
        // Back from the detail screen must land on the find tab it was opened from, not on the
        // start tab.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.findScreenFragment, navController.currentDestination?.id)

        // From my account, one back press must return to the start tab. Both the nav destination
        // and the selected bottom item have to agree on it.
        bottomNavigation.selectedItemId = R.id.myAccountFragment
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(startTab, navController.currentDestination?.id)
        assertEquals(startTab, bottomNavigation.selectedItemId)
        // The activity must not be finishing, which shows the back press did not leave the app.
        assertFalse(activity.isFinishing)
    }
}
