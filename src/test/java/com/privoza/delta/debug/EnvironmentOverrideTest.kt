/*
 * Starts a full app process on the replacement server's data, with a data directory cleared before
 * the start. It then drives the hidden debug activity: it opens the override dialog, picks QA and
 * presses Done. The test checks the label before and after the pick. It also checks that Done
 * starts LaunchActivity with FLAG_ACTIVITY_CLEAR_TASK while finishing, and that the account state
 * moves from an account to NoAccount. LazyApplication.ON creates the application on first use
 * rather than before the test.
 */
package com.privoza.delta.debug

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.launch.LaunchActivity
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.profile.NoAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.host.HostRunner
import stubs.host.startAppProcess
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule
import java.io.File

/**
 * The debug screen's environment override, picked in its dialog as its button opens it: the screen
 * shows the pick, and Done signs out and restarts the app. A process of its own.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnvironmentOverrideTest {

    /**
     * The rule serves the replacement data on the port configured in that data directory.
     */
    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    @Test
    fun thePickedEnvironmentShowsAndDoneSignsOutAndRestarts() {
        // The app has started (its launch steps signed the user in anonymously).
        startAppProcess(File("target/environment-override-test-data").apply { deleteRecursively() }, print = {})
        val app = RuntimeEnvironment.getApplication()
        val profiles = app.getAppComponent().profileAccountInteractor
        // The first account state is not NoAccount, so the later NoAccount can only come from
        // Done.
        assertNotEquals(NoAccount, profiles.accountState.blockingFirst())
        val activity = Robolectric.buildActivity(HiddenAdDebugActivity::class.java).setup().get()
        val label = activity.findViewById<TextView>(R.id.env_override_label)
        // Before any pick the label reads "None".
        assertEquals("None", label.text.toString())

        activity.findViewById<TextView>(R.id.env_override_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // QA is found by its item value rather than its position, so the test does not depend on
        // the list's order.
        val qa = (0 until dialog.listView.count).first { dialog.listView.getItemAtPosition(it) == "QA" }
        dialog.listView.performItemClick(null, qa, qa.toLong())
        // Idling runs the work posted by the item click before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("QA", label.text.toString())

        // Clears the activity starts recorded so far, so the next started activity is the one Done
        // triggers.
        shadowOf(app).clearNextStartedActivities()
        activity.findViewById<TextView>(R.id.textViewAdDebugDone).performClick()
        // Done completes asynchronously, so the test waits until the activity is finishing before
        // reading the restart.
        idleUntil { activity.isFinishing }
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, restart.component!!.className)
        // The restart must clear the existing task, not stack LaunchActivity on top of it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        assertEquals(NoAccount, profiles.accountState.blockingFirst())
    }
}
