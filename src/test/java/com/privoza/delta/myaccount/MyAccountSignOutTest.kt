/*
 * Drives the account screens inside the full app against the replacement server, which each test
 * starts on its configured port and stops in a finally block. The first test starts an app process
 * in its own emptied data directory, registers a profile through the app component's interactor,
 * and hosts MyAccountFragment in a plain activity. The other tests go through onMyAccountTab,
 * which boots MainActivity from config and strings fetched from the server and then switches to
 * the account tab. Each step waits with idleUntil for the UI to catch up before asserting.
 */
package com.privoza.delta.myaccount

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.activity.MySubscriptionActivity
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.localytics.PrivacyStatus
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.host.HostRunner
import stubs.host.connectNetwork
import stubs.host.grantPermissions
import stubs.host.launchedAppGraph
import stubs.host.startAppProcess
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import java.io.File
import java.net.URL

/**
 * The account tab in the app's own graph, against the replacement server: a registered profile's
 * row opens the profile screen, and its sign-out, once confirmed, signs the profile out. On the main
 * screen's tab, a row's screen shows alone; My Subscription and the legal page's privacy choices.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyAccountSignOutTest {

    @Test
    fun aRegisteredProfileOpensItsScreenWhoseConfirmedSignOutSignsItOut() {
        val server = ReplacementServer()
        server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        try {
            // Deleting the directory first means nothing left from an earlier run is read at
            // start.
            startAppProcess(File("target/my-account-test-data").apply { deleteRecursively() }, print = {})
            val profiles = RuntimeEnvironment.getApplication().getAppComponent().profileAccountInteractor
            // subscribe() only starts the registration; the next line waits until the account
            // state reports it.
            profiles.register("ada@example.com", "secret-1", "Ada", "Lovelace").subscribe()
            idleUntil { profiles.accountState.blockingFirst().isRegistered }

            // A bare AppCompatActivity hosts the fragment, so the test sees MyAccountFragment
            // without the main screen around it.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val account = MyAccountFragment()
            // commitNow attaches the fragment at once, so requireView() on the next line has a
            // view to return.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
            val profileRow = account.requireView().findViewById<View>(R.id.my_account_profile)
            idleUntil { profileRow.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, profileRow.visibility)

            profileRow.performClick()
            // The click puts a fragment in the child container; the wait covers its view being
            // created before the cast to MyProfileFragment.
            idleUntil { account.childFragmentManager.findFragmentById(R.id.my_account_content)?.view != null }
            val profile = account.childFragmentManager.findFragmentById(R.id.my_account_content) as MyProfileFragment
            val email = profile.requireView().findViewById<TextView>(R.id.profile_email)
            idleUntil { email.text.isNotEmpty() }
            assertTrue(email.text.isNotEmpty())

            profile.requireView().findViewById<View>(R.id.button_sign_out).performClick()
            // Sign-out asks for confirmation first, and nothing is checked until the dialog's
            // positive button is pressed.
            idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The row going away marks completion; the checks that follow then expect an
            // unregistered account and an empty profile container.
            idleUntil { profileRow.visibility == View.GONE }

            assertTrue(!profiles.accountState.blockingFirst().isRegistered)
            assertNull(account.childFragmentManager.findFragmentById(R.id.my_account_content))
            assertEquals(View.GONE, profileRow.visibility)
        } finally {
            // Stopped in finally so a failed assertion does not leave the port held for the next
            // test.
            server.stop()
        }
    }

    @Test
    fun aRowsScreenShowsInTheTabAloneAndBackShowsTheRowsAgain() = onMyAccountTab { activity ->
        val legalRow = activity.findViewById<View>(R.id.my_account_legal)
        // Opening a row's screen hides the list of rows; back then removes that screen, so its
        // title view is gone rather than just hidden.
        legalRow.performClick()
        idleUntil { activity.findViewById<View>(R.id.legal_landing_title)?.isShown == true }
        assertFalse(legalRow.isShown)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { legalRow.isShown }
        assertTrue(legalRow.isShown)
        assertNull(activity.findViewById<View>(R.id.legal_landing_title))
    }

    @Test
    fun mySubscriptionTellsAViewerWithoutOneUnderItsTitle() = onMyAccountTab { activity ->
        activity.findViewById<View>(R.id.my_account_subscription).performClick()
        // The click starts MySubscriptionActivity by intent, so the test builds that activity from
        // the intent the shadow recorded.
        val screen = Robolectric.buildActivity(MySubscriptionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val paymentMethod = screen.findViewById<TextView>(com.privoza.delta.d2c.R.id.my_subscription_payment_method)
        // The payment text fills in only after loading, so it is awaited before reading.
        idleUntil { paymentMethod.text.isNotEmpty() }

        assertEquals("My Subscription", screen.title.toString())
        // The text itself is the assertion message, so a failure shows what the screen said.
        assertTrue(paymentMethod.text.toString(), paymentMethod.text.startsWith("There is no subscription on this account."))
    }

    @Test
    fun aLocalyticsOptOutOnPrivacyChoicesIsKeptForTheNextStart() = onMyAccountTab { activity ->
        activity.findViewById<View>(R.id.my_account_legal).performClick()
        // The privacy choices entry is found by its visible text; shown() returns null until it is
        // on screen.
        idleUntil { shown(activity.window.decorView, "Privacy choices") != null }
        shown(activity.window.decorView, "Privacy choices")!!.performClick()
        // The opt-out label is read from the app's resources rather than written out.
        val localytics = activity.getString(R.string.opt_out_localytics)
        idleUntil { shown(activity.window.decorView, localytics) != null }
        shown(activity.window.decorView, localytics)!!.performClick()

        // The next start's switch reads what was kept.
        val kept = getAnalyticsComponent(activity).localyticsPrivacyStorage
        // The wait allows the stored status to change some time after the click returns.
        idleUntil { kept.getPrivacyStatus() == PrivacyStatus.OPT_OUT }
        assertEquals(PrivacyStatus.OPT_OUT, kept.getPrivacyStatus())
    }

    /** The main screen on its My Account tab, in a start after an earlier one (on the config and strings it served). */
    private fun onMyAccountTab(test: (MainActivity) -> Unit) {
        val server = ReplacementServer()
        val base = server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        try {
            // Permissions and a connected network are set before the launch, so the app starts
            // with network access.
            grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
            connectNetwork()
            // The config and strings are fetched from the server and handed to launchedAppGraph
            // before MainActivity is built.
            launchedAppGraph(URL("$base/local/android/1/android_info_prod.json").readText(), URL("$base/files/strings.json").readText())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Selecting the bottom-navigation item switches tabs as a tap would; the legal row
            // being shown marks the tab as ready.
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.myAccountFragment
            idleUntil { activity.findViewById<View>(R.id.my_account_legal)?.isShown == true }
            test(activity)
        } finally {
            server.stop()
        }
    }

    /** The shown view within [view] that shows [text]. */
    private fun shown(view: View, text: String): View? = when {
        // isShown is false when any ancestor is hidden, so a hidden group cuts off its whole
        // subtree.
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        // The search is depth-first in child order and the first match wins, so a repeated text
        // resolves to its earliest view in the tree.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }
}
