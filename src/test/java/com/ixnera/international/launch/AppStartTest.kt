package com.ixnera.international.launch

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnera.international.R
import com.google.gson.JsonParser
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.consent.ConsentPromptFragment
import com.privoza.delta.launch.ui.AppLaunchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.host.HostRunner
import stubs.host.startAppProcess
import stubs.server.ReplacementServer
import java.io.File
import java.time.Duration

/**
 * The start from the launcher, as the host runs it: each test is a process start of its own, the
 * second with the data that the first kept; after a first start's consent prompt, the paywall.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AppStartTest {

    @Test
    fun aFirstStartRunsTheLaunchStepsThenShowsTheConsentPrompt() {
        dataKept.deleteRecursively()
        val screens = startAppProcess(dataKept, print = {})

        assertTrue(screens.first(), screens.first().startsWith(AppLaunchActivity::class.java.name))
        assertTrue(screens.last(), screens.last().startsWith(LaunchActivity::class.java.name))
        assertTrue(screens.last(), screens.last().contains(ConsentPromptFragment::class.java.name))
    }

    @Test
    fun theNextStartShowsTheConsentPromptInTheStringsTheServerServed() {
        val served = JsonParser.parseString(File(ReplacementServer.DATA_DIR, "files/strings.json").readText()).asJsonObject
        val screen = startAppProcess(dataKept, print = {}).last()

        for (key in listOf("gdpr_consent_title", "gdpr_consent_message", "gdpr_consent_agree_button", "gdpr_consent_details_button")) {
            assertTrue(screen, screen.contains("\"${served[key].asString}\""))
        }
    }

    /** Moves the main looper on while background work runs, until [done] or for at most 30 s of its clock. */
    private fun settle(done: () -> Boolean) {
        for (step in 1..300) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
        }
    }

    /** Restore asks the store, which has no purchase here: its error shows and the user stays on the paywall. */
    @Test
    fun thePaywallAfterConsentAsksTheStoreOnRestoreAndTheUserStaysThere() {
        // A first process start runs the launch steps; the launcher then shows the consent prompt.
        dataKept.deleteRecursively()
        startAppProcess(dataKept, print = {})
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        settle { activity.findViewById<View>(R.id.btn_agree) != null }
        activity.findViewById<TextView>(R.id.btn_agree).performClick()
        val paywallView = activity.findViewById<View>(R.id.fragment_sign_up)
        settle { paywallView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, paywallView.visibility)
        val paywall = activity.supportFragmentManager.findFragmentById(R.id.fragment_sign_up)!!
        fun errorShown(): Fragment? = paywall.childFragmentManager.findFragmentByTag("ErrorDialogFragment")

        activity.findViewById<TextView>(R.id.btn_restore_purchase).performClick()
        settle { errorShown() != null }
        assertTrue(errorShown() != null)

        // Neither the store's subscriptions page nor the main screen opened.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    companion object {
        private val server = ReplacementServer()
        private val dataKept = File("target/app-start-test-data")

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
