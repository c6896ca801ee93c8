package com.privoza.delta.myaccount

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.host.HostRunner
import stubs.host.startAppProcess
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import java.io.File

/**
 * The account tab in the app's own graph, against the replacement server: a registered profile's
 * row opens the profile screen, and its sign-out, once confirmed, signs the profile out.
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
            startAppProcess(File("target/my-account-test-data").apply { deleteRecursively() }, print = {})
            val profiles = RuntimeEnvironment.getApplication().getAppComponent().profileAccountInteractor
            profiles.register("ada@example.com", "secret-1", "Ada", "Lovelace").subscribe()
            idleUntil { profiles.accountState.blockingFirst().isRegistered }

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val account = MyAccountFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, account).commitNow()
            val profileRow = account.requireView().findViewById<View>(R.id.my_account_profile)
            idleUntil { profileRow.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, profileRow.visibility)

            profileRow.performClick()
            idleUntil { account.childFragmentManager.findFragmentById(R.id.my_account_content)?.view != null }
            val profile = account.childFragmentManager.findFragmentById(R.id.my_account_content) as MyProfileFragment
            val email = profile.requireView().findViewById<TextView>(R.id.profile_email)
            idleUntil { email.text.isNotEmpty() }
            assertTrue(email.text.isNotEmpty())

            profile.requireView().findViewById<View>(R.id.button_sign_out).performClick()
            idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { profileRow.visibility == View.GONE }

            assertTrue(!profiles.accountState.blockingFirst().isRegistered)
            assertNull(account.childFragmentManager.findFragmentById(R.id.my_account_content))
            assertEquals(View.GONE, profileRow.visibility)
        } finally {
            server.stop()
        }
    }
}
