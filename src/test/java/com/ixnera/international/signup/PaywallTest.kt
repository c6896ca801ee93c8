package com.ixnera.international.signup

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.R
import com.ixnera.international.launch.LaunchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
 * The paywall that the app's start ends on, in the app's own graph: after the consent prompt, its
 * subscribe and restore buttons ask the store, which has no plan and no purchase here, and the user
 * stays on the paywall.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaywallTest {

    private fun settle() = repeat(40) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun subscribeAndRestoreAskTheStoreWhichSellsNothingAndTheUserStaysOnThePaywall() {
        // A process start runs the launch steps; the launcher then shows the consent prompt.
        startAppProcess(File("target/paywall-test-data").apply { deleteRecursively() }, print = {})
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        settle()
        activity.findViewById<TextView>(R.id.btn_agree).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_sign_up).visibility)
        val paywall = activity.supportFragmentManager.findFragmentById(R.id.fragment_sign_up)!!
        fun errorShown(): Fragment? = paywall.childFragmentManager.findFragmentByTag("ErrorDialogFragment")

        val subscribe = activity.findViewById<TextView>(R.id.btn_sign_up)
        subscribe.performClick()
        settle()
        val subscribeError = errorShown()
        assertTrue(subscribe.isEnabled && subscribe.text.isNotEmpty())

        activity.findViewById<TextView>(R.id.btn_restore_purchase).performClick()
        settle()
        assertNotSame(subscribeError, errorShown())
        assertTrue(subscribeError != null && errorShown() != null)

        // Neither the store's subscriptions page nor the main screen opened.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    companion object {
        private val server = ReplacementServer()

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
