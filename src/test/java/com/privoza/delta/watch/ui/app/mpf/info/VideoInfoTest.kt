/*
 * Builds the info rendering for an episode with VideoInfoRenderingFactory and checks both the view
 * that shows it and when the rendering offers a series page. Strings come from StringProviderImpl
 * over the app's resources and a preferences file, and dates from a clock on the system time. The
 * same episode, with series detail available and a series screen URL, is used in both tests, so
 * whether a go-to button appears turns only on the navigation origin and the last argument to
 * create.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video's details under the watch screen's player. */
@RunWith(RobolectricTestRunner::class)
class VideoInfoTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = StringProviderImpl(context, { context.getSharedPreferences("strings", Context.MODE_PRIVATE) }, context.resources)
    private val clock = object : DateProvider {
        override fun getNow(): Date = Date()
        override fun getCalendar(): Calendar = Calendar.getInstance()
        override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
    }
    /**
     * DateFormatter formats against the clock above and the same strings.
     */
    private val factory = VideoInfoRenderingFactory(strings, DateFormatter(clock, strings))

    /**
     * Series detail is available and a screen URL is set, which the go-to button hands back when
     * clicked.
     */
    private val episode: StreamMedia = ParcelableStreamMedia.Builder(StreamMedia.MediaType.VideoOnDemand, "ep-1")
        .setName("The Pilot")
        .setSeriesName("The Show")
        .setSeasonNumber("2")
        .setEpisodeNumber("3")
        .setContentRating("TV-PG")
        .setDescription("Where it all begins.")
        .setIsSeriesDetailAvailable(true)
        .setSeriesScreenUrl("https://example.test/screens/series/the-show")
        .build()

    @Test
    fun anEpisodeShowsItsSeriesAndOffersTheSeriesPage() {
        val rendering = factory.create(episode, NavigationOrigin.UNKNOWN, MpfBrowseRendering.Disabled, false)
        // Setting rendering binds the texts and the button shown below.
        val view = VideoInfoView(context).apply { this.rendering = rendering }

        // The title shows the series name, not the episode's name.
        assertEquals("The Show", view.findViewById<TextView>(R.id.tvVideoInfoTitle).text.toString())
        // The subtitle joins the season, the episode number and the name: S2 E3 · The Pilot.
        assertEquals("S2 E3 · The Pilot", view.findViewById<TextView>(R.id.tvVideoInfoSubtitle).text.toString())
        assertEquals("TV-PG", view.findViewById<TextView>(R.id.tvVideoInfoRating).text.toString())
        val button = view.findViewById<Button>(R.id.btGoToButton)
        assertEquals(View.VISIBLE, button.visibility)
        var opened: String? = null
        // The listener receives the button's info; its seriesScreenUrl is kept to check what a
        // click opens.
        view.onGoToButtonClicked { opened = it.seriesScreenUrl }
        button.performClick()
        assertEquals("https://example.test/screens/series/the-show", opened)
    }

    @Test
    fun fromTheLiveGuideOrALocalChannelThereIsNoSeriesPage() {
        // From the EPG origin there is no button info, and none when the last argument is true,
        // even from an unknown origin.
        assertNull(factory.create(episode, NavigationOrigin.EPG, MpfBrowseRendering.Disabled, false).goToButtonInfo)
        assertNull(factory.create(episode, NavigationOrigin.UNKNOWN, MpfBrowseRendering.Disabled, true).goToButtonInfo)
    }
}
