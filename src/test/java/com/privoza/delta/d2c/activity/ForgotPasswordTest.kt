/*
 * Drives ForgotPasswordActivity under Robolectric with an application that owns faked d2c and
 * common components. The screen's repository records each reset request and answers with linkSent,
 * and its IAP config request is answered with an error. Schedulers run immediately, so after the
 * main looper idles the request and its dialog have already happened. Each test types an address,
 * checks that the send button enables only then, taps it, reads the latest AlertDialog's message,
 * and dismisses it; the screen then either finishes or stays.
 */
package com.privoza.delta.d2c.activity

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.launch.ImmediateSchedulers
import io.reactivex.Single
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The forgot-password screen: an email in, a reset link asked for, the answer shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ForgotPasswordTest.App::class)
class ForgotPasswordTest {

    /**
     * The test application is the screen's component owner; its public fields are what the tests
     * set and read.
     */
    class App : Application(), D2cComponent.Owner, CommonComponent.Owner {
        /**
         * The first argument of each resetPassword call, the typed email, in call order.
         */
        val resetRequests = mutableListOf<String>()
        /**
         * What resetPassword answers; the refusal test sets it to false before the screen starts.
         */
        var linkSent = true
        private val repository = fake<D2CScreenRepository>(
            "getIapConfig" to { Single.just(IapConfigStatus.Error(IOException("offline"))) },
            "resetPassword" to { resetRequests += it[0] as String; Single.just(linkSent) }
        )
        /**
         * The d2c component hands out only the faked repository.
         */
        override val d2cComponent: D2cComponent = fake("getD2CScreenRepository" to { repository })
        /**
         * Immediate schedulers let the request's answer arrive within the looper idle after the
         * click. The string provider is the one this test installs.
         */
        private val common = fake<CommonComponent>(
            "getSchedulerProvider" to { ImmediateSchedulers },
            "getStringProvider" to { StringProvider.instance }
        )
        override fun getCommonComponent(): CommonComponent = common
    }

    private val app = RuntimeEnvironment.getApplication() as App
    private val previousStrings = StringProvider.instance.also {
        StringProvider.setImpl(StringProviderImpl(app, { app.getSharedPreferences("strings", Context.MODE_PRIVATE) }, app.resources))
    }

    @After
    fun restoreStrings() {
        // Restores only when there was a previous provider; otherwise the test's provider stays
        // installed.
        previousStrings?.let { StringProvider.setImpl(it) }
    }

    private fun askForResetLink(email: String): ForgotPasswordActivity {
        // setup runs the activity through resume; idling the main looper lets the fragment attach
        // before its view is looked up.
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag("ForgotPasswordFragment")!!.requireView()
        val send = view.findViewById<TextView>(R.id.sendPassword)
        // The button must be disabled while the field is empty and enabled once an address is
        // typed.
        assertFalse(send.isEnabled)
        view.findViewById<EditText>(R.id.email_id_sign_in_text_input_edit_text).setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        send.performClick()
        // This idle completes the request and shows its dialog.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Reads the message view of the latest dialog; the cast fails if that dialog isn't an
     * AlertDialog.
     */
    private fun shownMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aSentLinkIsConfirmedAndClosesTheScreen() {
        val activity = askForResetLink("viewer@example.com")

        // Exactly one request, carrying the typed address, and a message formatted with it.
        assertEquals(listOf("viewer@example.com"), app.resetRequests)
        assertEquals(app.getString(R.string.iap_resetPasswordSent, "viewer@example.com"), shownMessage())
        // Dismissing the confirmation finishes the screen once the main looper runs.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedRequestIsShownAndTheScreenStays() {
        // Set before the screen starts, so the repository refuses the request.
        app.linkSent = false
        val activity = askForResetLink("viewer@example.com")

        assertEquals(app.getString(R.string.iap_resetPasswordError), shownMessage())
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // After a refusal, dismissing the error leaves the activity open.
        assertFalse(activity.isFinishing)
    }
}
