/*
 * Runs ProfileSignInSignUpActivity inside a fresh app process against the replacement server, and
 * reads the outcome from the profile interactor's account state and the text on screen. The first
 * test signs up, signs out through the interactor, then tries sign-in with a missing email, a
 * wrong password and the right one. The second test follows the Facebook button into
 * FacebookActivity, makes its web page fail, and feeds the result back to the profile screen.
 */
package com.privoza.delta.myaccount

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import com.facebook.FacebookActivity
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.host.startAppProcess
import stubs.host.idleUntil
import stubs.server.ReplacementServer
import java.io.File

/**
 * My account's profile sign-in and sign-up, in the app's own graph against the replacement server:
 * signing up and signing in change the account that the account tab reads, and a wrong password
 * shows the wrong-password message. Facebook, which can't be had here, ends in the sign-in's failure.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileSignInSignUpTest {

    /**
     * Collects every TextView's text depth-first, EditTexts and hidden views included, so a
     * message check does not depend on which view holds it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signingUpThenSigningInChangesTheAccountAndAWrongPasswordSaysSo() {
        val server = ReplacementServer()
        server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        try {
            // Each test uses a separate emptied data directory, so no profile from another run or
            // test is present.
            startAppProcess(File("target/profile-sign-in-test-data").apply { deleteRecursively() }, print = {})
            val app = RuntimeEnvironment.getApplication()
            val profiles = app.getAppComponent().profileAccountInteractor
            // Reads the latest account state on each call.
            fun registered() = profiles.accountState.blockingFirst().isRegistered

            // Sign-up, from the profile screen.
            var screen = Robolectric.buildActivity(ProfileSignInSignUpActivity::class.java).setup().get()
            // The screen starts on the choice view; the sign-up button opens the form, whose
            // button is awaited before the fields are filled.
            idleUntil { screen.findViewById<View>(R.id.buttonOnboardingProfileSignUpButton) != null }
            screen.findViewById<View>(R.id.buttonOnboardingProfileSignUpButton).performClick()
            idleUntil { screen.findViewById<View>(R.id.button_sign_up) != null }
            screen.findViewById<EditText>(R.id.edittext_first_name).setText("Ada")
            screen.findViewById<EditText>(R.id.edittext_last_name).setText("Lovelace")
            screen.findViewById<EditText>(R.id.edittext_email).setText("ada@example.com")
            screen.findViewById<EditText>(R.id.edittext_password).setText("Secret-123")
            val signUp = screen.findViewById<View>(R.id.button_sign_up)
            // The button is awaited until enabled, so the click does not land while the form is
            // still disabled.
            idleUntil { signUp.isEnabled }
            signUp.performClick()
            // The activity finishes itself once the account is registered; both are awaited
            // together.
            idleUntil { registered() && screen.isFinishing }
            assertTrue(registered())
            assertTrue(screen.isFinishing)

            // Signing out through the interactor directly makes the sign-in half start
            // unregistered without going through the UI.
            profiles.logoutAndLoginAnonymously().subscribe()
            idleUntil { !registered() }
            assertFalse(registered())

            // Sign-in: an empty email keeps the button disabled, a wrong password is refused.
            screen = Robolectric.buildActivity(ProfileSignInSignUpActivity::class.java).setup().get()
            idleUntil { screen.findViewById<View>(R.id.buttonOnboardingProfileSignInButton) != null }
            screen.findViewById<View>(R.id.buttonOnboardingProfileSignInButton).performClick()
            idleUntil { screen.findViewById<View>(R.id.button_sign_in) != null }
            val signIn = screen.findViewById<View>(R.id.button_sign_in)
            val password = screen.findViewById<EditText>(R.id.edittext_password)
            password.setText("wrong-password")
            // The condition never holds, so this only gives the UI 80 idle steps in which the
            // button could wrongly become enabled before the check.
            idleUntil(steps = 80) { false }
            assertFalse(signIn.isEnabled)

            // Only the email was missing, so filling it enables the button while the wrong
            // password is still in place.
            screen.findViewById<EditText>(R.id.edittext_email).setText("ada@example.com")
            idleUntil { signIn.isEnabled }
            signIn.performClick()
            // The expected text is looked up through the common component's string provider rather
            // than written out.
            val wrongPassword = getCommonComponent(app).stringProvider.getString(R.string.onboarding_step_signInInvalidEmailErrorDialogTitleText)
            idleUntil { wrongPassword in texts(screen.window.decorView) }
            assertTrue(wrongPassword in texts(screen.window.decorView))
            // A refused sign-in leaves the account unregistered.
            assertFalse(registered())

            // The same screen retries with the correct password, and no new activity is built.
            password.setText("Secret-123")
            idleUntil { signIn.isEnabled }
            signIn.performClick()
            idleUntil { registered() && screen.isFinishing }
            assertTrue(registered())
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    @Test
    fun continueWithFacebookEndsInTheSignInFailure() {
        val server = ReplacementServer()
        server.start(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))
        try {
            startAppProcess(File("target/profile-facebook-test-data").apply { deleteRecursively() }, print = {})
            val screen = Robolectric.buildActivity(ProfileSignInSignUpActivity::class.java).setup().get()
            idleUntil { screen.findViewById<View>(R.id.linearlayout_facebook_button) != null }
            screen.findViewById<View>(R.id.linearlayout_facebook_button).performClick()

            // Facebook's screen, started for its result, which goes back to the profile screen.
            val started = shadowOf(screen).nextStartedActivityForResult
            assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
            val facebookController = Robolectric.buildActivity(FacebookActivity::class.java, started.intent)
            // The calling activity is set before setup, so FacebookActivity has a caller to return
            // its result to.
            shadowOf(facebookController.get()).setCallingActivity(screen.componentName)
            val facebook = facebookController.setup().get()
            // Its sign-in page, in a web view, can't be reached from here.
            fun webView(view: View): WebView? = view as? WebView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
            // The login page sits in a dialog; the wait is for a WebView anywhere in the latest
            // dialog's window.
            idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::webView) != null }
            val page = webView(ShadowDialog.getLatestDialog().window!!.decorView)!!
            // Reports a host lookup failure to the page's own WebViewClient, as a load without
            // network would; after that the activity is expected to finish.
            shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).lastLoadedUrl)
            idleUntil { facebook.isFinishing }
            // Delivers the result code and data that FacebookActivity set to the profile screen by
            // hand.
            shadowOf(screen).receiveResult(started.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
            val unableToSignIn = getCommonComponent(RuntimeEnvironment.getApplication()).stringProvider
                .getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            // Only the newest dialog is searched for the unable-to-sign-in text.
            idleUntil { ShadowDialog.getLatestDialog()?.let { unableToSignIn in texts(it.window!!.decorView) } == true }
            assertTrue(unableToSignIn in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        } finally {
            server.stop()
        }
    }
}
