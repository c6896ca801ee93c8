package com.privoza.delta.epg

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import stubs.host.installDecoders
import stubs.host.installStore
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule

/**
 * The live tab of the main screen, on the app's own graph and the replacement server's listings. The
 * app's start sets up process-wide state (its SDKs, the data manager), so each test is a process of its own.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveTabTest {

    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    private fun startMainScreen(): MainActivity {
        // As installing does, the app's network permissions are granted before its Application starts.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        installStore()
        installDecoders()
        RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theLiveTabListsTheChannelsProgrammesOnAirFirst() {
        val list = startMainScreen().findViewById<RecyclerView>(R.id.listings_list)
        idleUntil(steps = 600) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        val onAir = list.getChildAt(0)
        assertTrue(onAir.findViewById<TextView>(R.id.episode_title).text.isNotBlank())
        assertEquals(list.context.getString(R.string.epg_listings_now_playing), onAir.findViewById<TextView>(R.id.listing_meta_text).text.toString())
    }

    @Test
    @Config(qualifiers = "sw720dp-port")
    fun thePlayersFullScreenHidesTheBottomNavigation() {
        val activity = startMainScreen()
        val guide = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.single() as EpgFragment
        val bottomNavigation = activity.findViewById<View>(R.id.bottom_navigation)

        guide.toggleFullscreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bottomNavigation.visibility)

        guide.toggleFullscreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
    }
}
