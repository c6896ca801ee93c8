/*
 * Runs AuthWebActivity under Robolectric on AuthTestApp, with a fake auth manager that answers the
 * provider form request with a chosen reg code status. signIn() installs that fake, builds the
 * start intent and takes the activity through creation, keeping the controller so a test can
 * recreate the activity. The tests then read the loaded URL, the result code and the error extra
 * from Robolectric shadows.
 */
package com.privoza.delta.authentication

import android.app.Activity
import android.webkit.WebView
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.data.AdobeRegCode
import com.privoza.delta.authentication.activity.AuthWebActivity
import com.privoza.delta.authentication.fragment.AuthWebViewFragment
import com.privoza.delta.commonuilib.ImmediateSchedulersRule
import com.privoza.delta.configuration.forgetStartupInitializers
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Signing in with a TV provider on its web page: the reg code, the page, and how it ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AuthTestApp::class)
class TvProviderSignInTest {

    @get:Rule
    val schedulers = ImmediateSchedulersRule()

    /**
     * The Config annotation on the class makes the running application an AuthTestApp, so this
     * cast holds.
     */
    private val app = RuntimeEnvironment.getApplication() as AuthTestApp

    @Before
    fun start() = forgetStartupInitializers()

    private lateinit var controller: ActivityController<AuthWebActivity>

    private fun signIn(mvpdId: String, regCode: AdobeRegCodeStatus): AuthWebActivity {
        // The fake also checks that the activity asks for the form of the provider it was started
        // with.
        app.authManager = fake("getMvpdProviderForm" to { args -> Observable.just(regCode).also { assertEquals(mvpdId, args[0]) } })
        val caller = Robolectric.buildActivity(Activity::class.java).get()
        val intent = AuthWebActivity.getStartIntent(caller, mvpdId, false, true)
        return Robolectric.buildActivity(AuthWebActivity::class.java, intent)
            .also { controller = it }
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
            .setup().get()
    }

    @Test
    fun theProvidersPageOpensWithTheRegCodeAndItsRedirectSignsTheUserIn() {
        val page = "http://127.0.0.1:1/activate?code=AB12"
        val activity = signIn("mvpd1", AdobeRegCodeStatus.Success(AdobeRegCode("AB12", page, "device", 0L), "http://127.0.0.1:1/done", ""))

        val fragment = activity.supportFragmentManager.findFragmentByTag("AuthWebViewFragment") as AuthWebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(com.privoza.delta.authentication.R.id.webView)
        // The web view opens the activation URL carried by the reg code.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // Loading the redirect URL from the Success status is intercepted, which finishes the
        // activity with RESULT_OK.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "http://127.0.0.1:1/done"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun turningTheScreenKeepsOneProvidersPage() {
        val page = "http://127.0.0.1:1/activate?code=AB12"
        signIn("mvpd1", AdobeRegCodeStatus.Success(AdobeRegCode("AB12", page, "device", 0L), "http://127.0.0.1:1/done", ""))

        // recreate() rebuilds the activity on the same controller, as a configuration change
        // would.
        val activity = controller.recreate().get()

        // The recreated activity must reuse the restored fragment rather than add a second one
        // with the same tag.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "AuthWebViewFragment" })
    }

    @Test
    fun aRegCodeErrorCancelsWithItsResponseCode() {
        val activity = signIn("mvpd1", AdobeRegCodeStatus.Error(RuntimeException("down"), 503))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The status's 503 reaches the caller in the result intent; -1 would mean the extra is
        // absent.
        assertEquals(503, shadowOf(activity).resultIntent.getIntExtra("EXTRA_ERROR_RESPONSE_CODE", -1))
    }

    @Test
    fun withoutAProviderThereIsNoPageToOpen() {
        val activity = signIn("", AdobeRegCodeStatus.Loading)

        assertTrue(activity.isFinishing)
        // The extra is present and set to 0 rather than the -1 default, so the result intent
        // carries a zero response code.
        assertEquals(0, shadowOf(activity).resultIntent.getIntExtra("EXTRA_ERROR_RESPONSE_CODE", -1))
    }
}
