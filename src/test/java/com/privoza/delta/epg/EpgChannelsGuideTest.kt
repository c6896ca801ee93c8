/*
 * Checks how EpgChannelsDataFactory turns a guide response into grid rows, how ChannelsTimeAdapter
 * places the current-time marker, and how FoxEpgManager fetches the live guide from the
 * replacement server. The first two tests use a fixed clock of 10:10 UTC handed out through a
 * DateProvider, so which programme is on air, how many half-hour spans each takes and where the
 * marker sits are exact numbers. The last test builds the guide SDK's client on the server's base
 * URL, waits for the guide on the main looper and feeds it through the same factory on the system
 * clock.
 */
package com.privoza.delta.epg

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.ChannelsTimeAdapter
import com.privoza.delta.epg.channels.EpgChannelsDataFactory
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiClient
import com.valroto.android.foxkit.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.foxkit.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgData
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgListing
import com.valroto.android.foxkit.epg.api.rulesengine.models.FoxKitEpgNetwork
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.valroto.android.foxkit.rulesengine.download.RulesDownloadManager
import com.valroto.android.foxkit.rulesengine.newRulesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServerRule

/** The channels guide (EPG v2): the guide from the guide SDK, and how it becomes the grid's rows. */
@RunWith(RobolectricTestRunner::class)
class EpgChannelsGuideTest {

    @get:Rule
    val server = ReplacementServerRule()

    // 10:10 UTC: the grid starts at 10:00
    private val clock = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2026, 0, 5, 10, 10, 0); set(Calendar.MILLISECOND, 0) }.time
    /**
     * All three methods return the fixed clock, so the factory sees 10:10 whichever of them it
     * calls.
     */
    private val factory = EpgChannelsDataFactory(object : DateProvider {
        override fun getNow(): Date = clock
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { time = clock }
        override fun getCurrentTimeMillis(): Long = clock.time
    })

    /**
     * Each programme gets a start and either an end or a duration; the duration is passed as a
     * string here.
     */
    private fun listing(id: String, start: String, end: String? = null, duration: Any? = null) =
        FoxKitEpgListing(id = id, nameOfProgram = id, startDate = start, endDate = end, durationInSeconds = duration)

    @Test
    fun programmesAreCutToTheGridAndEndedOnesDropped() {
        // Listings are given out of start order, and the second network has no call sign.
        val response = FoxKitGetScreensLiveResponse(FoxKitEpgData(epgNetworks = listOf(
            FoxKitEpgNetwork(callSign = "NWS", name = "News", epgListings = listOf(
                listing("late", "2026-01-05T11:00:00Z", duration = "3600"),
                listing("ended", "2026-01-05T09:00:00Z", "2026-01-05T09:50:00Z"),
                listing("on-air", "2026-01-05T09:45:00Z", "2026-01-05T10:30:00Z"),
                listing("next", "2026-01-05T10:30:00Z", "2026-01-05T11:00:00Z")
            )),
            FoxKitEpgNetwork(name = "No call sign", epgListings = listOf(listing("x", "2026-01-05T10:00:00Z", "2026-01-05T11:00:00Z")))
        )))

        val rows = factory.create(response)

        // Only NWS becomes a row; the network without a call sign is left out.
        assertEquals(listOf("NWS"), rows.map { it.callSign })
        val programs = rows.single().programs
        // ended, over at 09:50, is dropped; the rest are ordered by start: on-air at 09:45, next
        // at 10:30, late at 11:00.
        assertEquals(listOf("on-air", "next", "late"), programs.map { it.id })
        // 10:00-10:30 of the on-air programme is in the grid: one half-hour span
        assertEquals(listOf(1f, 1f, 2f), programs.map { it.spanCount })
        // late's 3600-second duration gives it two half-hour spans, next's half hour one; of the
        // three, only on-air covers 10:10.
        assertEquals(listOf(true, false, false), programs.map { it.isOnAir(clock) })
    }

    @Test
    fun theTimeBarMarksNowOnlyInTheHalfHourThatHoldsItAtItsMinute() {
        val dateProvider = object : DateProvider {
            override fun getNow(): Date = clock
            override fun getCalendar(): Calendar = Calendar.getInstance().apply { time = clock }
            override fun getCurrentTimeMillis(): Long = clock.time
        }
        // 4 px a minute: each half hour is 120 px wide; the bar starts at 09:00, an hour before the 10:00 slot
        val adapter = ChannelsTimeAdapter(dateProvider = dateProvider, singleSpanPixelWidth = 4)
        // 70 minutes before 10:10 is 09:00; with one half hour per position, position 0 is
        // 09:00-09:30 and position 2 is 10:00-10:30.
        adapter.provideStartDate(Calendar.getInstance().apply { time = Date(clock.time - 70 * 60_000L) })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each holder is created and bound on its own, without a RecyclerView, so only the bound
        // position decides what it shows.
        val past = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        val current = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 2) }.itemView

        // 09:00-09:30 has passed: it shows its start, not the current time
        assertEquals(View.VISIBLE, past.findViewById<TextView>(R.id.listing_start_time).visibility)
        assertEquals(View.GONE, past.findViewById<TextView>(R.id.current_time).visibility)
        // 10:10 is a third into 10:00-10:30: 40 of its 120 px
        assertEquals(View.VISIBLE, current.findViewById<TextView>(R.id.current_time).visibility)
        assertEquals(40f, current.findViewById<View>(R.id.current_time_arrow).x)
    }

    @Test
    fun theManagerFetchesTheGuideAndEachChannelBecomesARow() {
        val context = RuntimeEnvironment.getApplication()
        // The rules manager is set up first, downloading its rules from the server's root.
        newRulesManager(context, RulesDownloadManager(server.base + "/"))
        // The base URL sends the client's guide request to the server's /content/ path.
        val configuration = EpgClientConfiguration.Builder().setApiKey("local-api-key").setJwtAccessToken("Bearer t")
            .setBaseUrl(server.base + "/content/").create()
        val manager = FoxEpgManager(
            FoxKitEpgApiClient(context, configuration, eventTrackingConfiguration = EventTrackingConfiguration(eventLogging = false)),
            context, BuildFlavor.RELEASE, DateProvider.SYSTEM
        )

        var guide: FoxKitGetScreensLiveResponse? = null
        // 36 is passed through to liveGuide as it stands; the subscription stores the first guide
        // it gets.
        val subscription = manager.liveGuide(36).subscribe { guide = it }
        // The guide arrives asynchronously, so the loop sleeps and drains the main looper until a
        // guide arrives or 30 seconds pass; with no guide, guide!! below fails the test.
        val deadline = System.currentTimeMillis() + 30_000
        while (guide == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        subscription.dispose()

        // On the system clock, so on-air is judged against the real current time, as in the check
        // below.
        val rows = EpgChannelsDataFactory(DateProvider.SYSTEM).create(guide!!)
        assertEquals(listOf("NWS1", "BIZ2"), rows.map { it.callSign })
        val onAir = rows[0].programs.first()
        // The first row's first programme must be on air now, have a live player URL and be open
        // to the user.
        assertTrue(onAir.isOnAir(java.util.Date()) && onAir.livePlayerUrl.isNotEmpty() && onAir.isUserEntitled)
    }
}
