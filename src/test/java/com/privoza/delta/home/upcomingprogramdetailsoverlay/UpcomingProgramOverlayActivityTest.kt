/*
 * Tests the upcoming programme overlay inside the app's real dependency graph: it launches the
 * overlay activity with a details model, checks its title, then taps "go to show" and reads back
 * the intent that was started. The Application class is created lazily, so permissions can be
 * granted first. The telemetry singleton the app start creates is destroyed after each test, so
 * the next test can start the app again.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.main.MainActivity
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.grantPermissions
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** The overlay a home row's upcoming programme opens, in the app's graph: its texts, and "go to show" leads to the main screen's detail screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpcomingProgramOverlayActivityTest {

    /** The app's start set up the telemetry client, a process-wide singleton. */
    @After
    fun tearDown() = FoxKitTelemetryProvider.destroy()

    /**
     * Checks that the overlay hands the show's url and the upcoming flag to the main screen
     * without showing a toast.
     */
    @Test
    fun goToShowHandsTheShowsUrlToTheMainScreen() {
        // As installing the app does, its permissions are granted before the Application is created.
        grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
        // Created here, after the permissions are granted.
        val app = RuntimeEnvironment.getApplication()
        // The url points at a local address, so tapping the button only needs the url to be passed
        // on.
        val details = UpcomingProgramDetailsModel(
            title = "The Show S2 E5", subtitle = "Pilot", detailScreenUrl = "http://127.0.0.1:18080/screens/the-show",
            goToShowButtonLabel = "Go to series", seriesType = "series"
        )
        // setup takes the activity through create, start and resume with the intent built from the
        // details.
        val overlay = Robolectric.buildActivity(UpcomingProgramDetailsOverlayActivity::class.java,
            UpcomingProgramDetailsOverlayActivity.createIntent(app, details)).setup().get()
        // Runs work posted to the main looper during setup, so the views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("The Show S2 E5", overlay.findViewById<TextView>(R.id.title_tv).text)
        val goToShow = overlay.findViewById<TextView>(R.id.goto_show_page_btn)
        // The button is visible because the details carry a detail url and a label.
        assertEquals(View.VISIBLE, goToShow.visibility)
        goToShow.performClick()

        // Robolectric records started intents instead of launching them. This reads the one the
        // tap produced.
        val started = shadowOf(app).nextStartedActivity
        // Resolving the intent against the package manager confirms that it targets the main
        // activity.
        assertEquals(MainActivity::class.java.name, started.resolveActivity(app.packageManager).className)
        assertEquals(details.detailScreenUrl, started.dataString)
        // The extra tells the main screen that the url came from an upcoming collection.
        assertEquals(true, started.getBooleanExtra("is_upcoming_collection", false))
        // No toast means the tap did not fall into an error path that shows one.
        assertNull(ShadowToast.getLatestToast())
    }
}
