/*
 * Hosts LivePlayerContentFragment in a plain FragmentActivity, under a test Application that owns
 * the video player component. That component is a dynamic proxy that handles only inject. It sets
 * the fragment's eventHandler to a real LivePlayerScreenEventHandler over one recording reporter,
 * so the fragment's own injection supplies what the test observes. The test checks the collapsed
 * panel's text, then taps the dropdown to expand and collapse it, reading visibilities and
 * recorded expand events.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live player's content panel: the stream's titles, then its details on tapping the dropdown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivePlayerContentFragmentTest.App::class)
class LivePlayerContentFragmentTest {

    /** An application whose player graph injects the panel with a handler reporting to [expanded]. */
    class App : Application(), VideoPlayerComponent.Owner {
        val expanded = mutableListOf<LiveEpgMetricsData>()
        private val reporter = object : LiveEpgMetricsReporter {
            override fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) { expanded += liveEpgMetricsData }
        }
        /**
         * Any other method fails the check with IllegalStateException, so an unexpected call fails
         * the test.
         */
        override val videoPlayerComponent = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(VideoPlayerComponent::class.java)
        ) { _, method, args ->
            check(method.name == "inject") { "only inject is used here" }
            (args[0] as LivePlayerContentFragment).eventHandler =
                LivePlayerScreenEventHandler(LiveEpgMetricsFacade(setOf(reporter)))
        } as VideoPlayerComponent
    }

    @Test
    fun thePanelShowsTheStreamAndExpandsItsDetailsOnTapping() {
        // The start time is parsed with a fixed US pattern, and the expected text below is
        // formatted from the same Date.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2026-12-17 20:30")
        val model = LivePlayerContentModel(
            "ev-1", "Tonight", "Evening News", "Headlines", "live", start, null,
            "", "TV-PG", listOf("News"), "The day's stories."
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LivePlayerContentFragment.newInstance(model)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id)

        assertEquals("Evening News", text(R.id.text_live_video_name).text.toString())
        // The expected time uses the default locale with the h:mm a pattern, so the check does not
        // depend on one locale.
        assertEquals(SimpleDateFormat("h:mm a", Locale.getDefault()).format(start), text(R.id.text_start_time).text.toString())
        // The rating row shows TV-PG and News separated by a bar.
        assertEquals("TV-PG | News", text(R.id.text_live_video_rating).text.toString())

        view.findViewById<View>(R.id.dropdown).performClick()
        assertEquals(View.VISIBLE, text(R.id.text_live_video_description).visibility)
        assertEquals(View.VISIBLE, text(R.id.text_live_video_rating).visibility)
        assertEquals("an empty sport stays hidden", View.GONE, text(R.id.text_live_video_sport).visibility)
        val app = activity.application as App
        // The expand report carries the third and fourth constructor strings, Evening News and
        // Headlines, not Tonight.
        assertEquals(listOf(LiveEpgMetricsData(PageActionType.EXPAND, "Evening News", "Headlines")), app.expanded)

        // A second tap collapses the panel and hides the description again.
        view.findViewById<View>(R.id.dropdown).performClick()
        assertEquals(View.GONE, text(R.id.text_live_video_description).visibility)
        assertEquals("collapsing reports nothing", 1, app.expanded.size)
    }
}
