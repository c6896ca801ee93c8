/*
 * Shows the shared dialogs on an AppCompat host activity and checks their text, buttons and
 * callbacks. Button clicks on an AlertDialog take effect through posted messages, so each click is
 * followed by idling the main looper before any assertion.
 */
package com.privoza.delta.commonuilib.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.dialog.decorator.DefaultErrorDialogDecorator
import com.privoza.delta.commonuilib.dialog.decorator.FallbackErrorDialogDecorator
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.commonuilib.helper.ErrorDialogUtil
import com.privoza.delta.commonuilib.view.DescAlertDialog
import com.privoza.delta.commonuilib.view.DetailDescMetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /** A host that hears the simple dialog's buttons, as a screen implementing the listener does. */
    class HostActivity : AppCompatActivity(), SimpleDialogFragment.OnPositiveButtonClickListener {
        /**
         * Records the tag of each positive-button click that reaches the host.
         */
        val positiveTags = mutableListOf<String?>()
        override fun onSimpleDialogPositiveButtonClicked(tag: String?) {
            positiveTags += tag
        }
    }

    /**
     * The theme is set before setup because AppCompat widgets need an AppCompat theme when the
     * activity is created.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
        .setup().get()
    private val strings = StringProviderImpl(activity, { activity.getSharedPreferences("strings", Context.MODE_PRIVATE) }, activity.resources)

    /**
     * If the message view is absent, the safe call yields null, and toString turns it into the
     * text "null".
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun theDefaultErrorDialogShowsItsArgumentsWithOneDismissButton() {
        val arguments = DefaultErrorDialogDecorator.getDecoratorBundle("Oops", "Try later", "Close", useLightStyle = false)
        val decorator = DefaultErrorDialogDecorator(strings)
        val dialog = decorator.buildDialog(activity, arguments).apply { show() }

        // The bundle from getDecoratorBundle must hold every key the decorator declares as
        // required.
        assertTrue(decorator.requiredArgumentKeys().all { arguments.containsKey(it) })
        assertEquals("Try later", dialog.message())
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).text.toString())
        // The dismissal is posted, so the looper must run before isShowing turns false.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun missingTextFallsBackToTheGenericErrorWording() {
        // Both decorators accept null arguments and then show the generic error message. The
        // fallback also labels its negative button with the dismiss string.
        val fromDefault = DefaultErrorDialogDecorator(strings).buildDialog(activity, null).apply { show() }
        val fromFallback = FallbackErrorDialogDecorator(strings).buildDialog(activity, null).apply { show() }

        val generic = activity.getString(R.string.msg_error_generic)
        assertEquals(generic, fromDefault.message())
        assertEquals(generic, fromFallback.message())
        assertEquals(activity.getString(R.string.global_dismiss), fromFallback.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun aTitleIsTheDefaultErrorOnlyWhenItIsTheBundledFormat() {
        // Only the bundled title string counts as the default. A string with a format placeholder
        // and a plain sentence both do not.
        assertTrue(ErrorDialogUtil.isDefaultErrorMessage(activity, activity.getString(R.string.network_error_dialog_title)))
        assertFalse(ErrorDialogUtil.isDefaultErrorMessage(activity, "Cannot reach %s now"))
        assertFalse(ErrorDialogUtil.isDefaultErrorMessage(activity, "Unable to connect"))
    }

    @Test
    fun aSimpleDialogReportsItsButtonToTheHostWithItsTag() {
        SimpleDialogFragment.newInstance(title = "Sign out?", positiveButton = "Yes", negativeButton = "No")
            .show(activity.supportFragmentManager, "sign_out")
        // Executing pending transactions creates the fragment and its dialog now, so the dialog
        // can be fetched right away.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("sign_out") as SimpleDialogFragment).dialog as AlertDialog

        // The host implements the listener, so the click delivers the fragment's tag to it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("sign_out"), activity.positiveTags)
        // No neutral label was given, so the neutral button is hidden.
        assertEquals("no label, no button", View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
    }

    @Test
    fun theDescriptionDialogHidesAnEmptyTime() {
        // The whitespace-only value counts as an empty time, so the time view is GONE while the
        // description and meta show.
        DescAlertDialog.newInstance(DetailDescMetaData("Title", " ", "The whole description", "TV-PG"))
            .show(activity.supportFragmentManager, DescAlertDialog.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val view = activity.supportFragmentManager.findFragmentByTag(DescAlertDialog.TAG)!!.requireView()

        assertEquals("The whole description", view.findViewById<TextView>(R.id.desc).text.toString())
        assertEquals("TV-PG", view.findViewById<TextView>(R.id.meta).text.toString())
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.time).visibility)
    }

    @Test
    fun theSettingsDialogOpensTheAppsNotificationSettings() {
        // Registering a resolver makes the settings intent resolvable in Robolectric's package
        // manager.
        val settings = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        shadowOf(activity.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
        val requests = mutableListOf<Pair<Intent, Int>>()
        // The callback records the intent and request code instead of starting an activity, so the
        // test can inspect them.
        val dialog = AppSettingDialog.showAppSettingDialog(activity, "Notifications", "Turn them on?", "Settings", "Later",
            null, null, null,
            object : AppSettingDialog.RequestStartActivityForResult {
                override fun onRequestStartActivityForResult(intent: Intent, requestCode: Int) {
                    requests += intent to requestCode
                }
            }, null)!!

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Exactly one request must be made, for the notification settings of this app's package
        // and with the dialog's own request code.
        val (intent, code) = requests.single()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals(AppSettingDialog.ACTIVITY_RESULT_REQUEST_CODE, code)
        // With a null context the dialog is not shown and null is returned.
        assertNull(AppSettingDialog.showAppSettingDialog(null, null, null, null, null, null, null, null, null, null))
    }
}
