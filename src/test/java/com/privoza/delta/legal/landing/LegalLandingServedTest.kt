/*
 * Runs the legal landing page end to end: the full application graph builds it, and its links come
 * from a replacement server started in this test. The test grants network permissions and connects
 * the network, then adds the page to a bare activity. It polls until the list fills, lays the list
 * out and checks the rows and where a tap leads. The server stops in a finally block whether or
 * not the assertions pass.
 */
package com.privoza.delta.legal.landing

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.host.HostRunner
import stubs.host.connectNetwork
import stubs.host.grantPermissions
import stubs.server.ReplacementServer
import java.io.File
import java.time.Duration

/** The legal landing page as the app's graph builds it, with the links that the replacement server's config gives. */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegalLandingServedTest {

    @Test
    fun thePageListsTheServedLinksThenTheOptOutRow() {
        val server = ReplacementServer()
        // Starts on the port configured in the data directory and returns the base URL that served
        // links are relative to.
        val base = server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        try {
            // Permissions and network come before the app graph is used, so the page's config
            // request can go out.
            grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
            connectNetwork()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The fragment comes from the application's own graph, not from a hand-built one.
            val page = app.getAppComponent().legalLandingComponentBuilder.build().fragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val list = page.requireView().findViewById<RecyclerView>(R.id.legal_landing_list)
            // Polls for up to 100 rounds. Each round sleeps 50 ms of real time and advances the
            // looper 100 ms, and the loop stops as soon as the adapter has rows.
            for (step in 0 until 100) {
                if (list.adapter!!.itemCount > 0) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // The list has no parent that lays it out, so this measure and layout create the view
            // holders that the lookups below need.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)

            assertEquals("Legal", page.requireView().findViewById<TextView>(R.id.legal_landing_title).text.toString())
            val rows = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
            // Three served links, then the opt-out row, whose label comes from the app's own
            // resources.
            assertEquals(listOf("Terms of Use", "Privacy Policy", "Cookie Policy", app.getString(R.string.legal_landing_opt_out)), rows)
            // Row 1 is "Privacy Policy". Its link resolves against the server's base URL.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("$base/files/legal/privacy.html", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop()
        }
    }
}
