/*
 * Checks the badge streams CountdownBadgeFactory builds for upcoming items, on a fixed clock and a
 * TestScheduler, so time moves only when a test advances it. An item far from its start gives one
 * Upcoming badge, one already started gives Live, and one inside its offset counts down each
 * second before Live; each stream checked here completes after its last badge. It also checks
 * which showcase items carry a badge source and how a countdown badge reads.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources
import com.privoza.delta.common.DateProvider
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.view.badge.source.CountdownBadgeFactory
import io.reactivex.schedulers.TestScheduler
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The badges a live or upcoming item shows as its start nears. */
@RunWith(RobolectricTestRunner::class)
class BadgeStreamsTest {

    /**
     * Every method of the clock reports this one instant; the tests depend only on times relative
     * to it.
     */
    private val nowMillis = 1_700_000_000_000L
    private val clock = object : DateProvider {
        override fun getNow(): Date = Date(nowMillis)
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = nowMillis }
        override fun getCurrentTimeMillis(): Long = nowMillis
    }
    private val scheduler = TestScheduler()
    private val factory = CountdownBadgeFactory(clock, scheduler)

    /**
     * startsInMillis is relative to the clock's instant; offsetMillis is how far ahead of the
     * start the countdown begins, as these tests use it.
     */
    private fun upcoming(startsInMillis: Long, offsetMillis: Long) =
        UpcomingProgramCollectionItem(startDate = Date(nowMillis + startsInMillis), startDateOffsetMillis = offsetMillis)

    @Test
    fun farFromItsStartAnItemIsUpcomingAndOnceStartedItIsLive() {
        // An hour out with a ten-minute offset gives one Upcoming badge and completes; one
        // millisecond past the start gives one Live badge.
        factory.createBadgeStream(upcoming(startsInMillis = 3_600_000, offsetMillis = 600_000)).test()
            .assertValues(UpcomingBadge()).assertComplete()
        factory.createBadgeStream(upcoming(startsInMillis = -1, offsetMillis = 600_000)).test()
            .assertValues(LiveBadge()).assertComplete()
    }

    @Test
    fun withinTheOffsetItCountsDownEachSecondThenGoesLive() {
        // With 2.5 s to go the first badge, 0:02, comes at once without advancing the scheduler.
        val badges = factory.createBadgeStream(upcoming(startsInMillis = 2_500, offsetMillis = 600_000)).test()
        badges.assertValues(CountdownBadge(minutes = 0, seconds = 2))

        // The next badge, 0:01, comes 500 ms later; 2 s after that the start has passed, so Live
        // follows and the stream completes.
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        badges.assertValues(CountdownBadge(0, 2), CountdownBadge(0, 1))
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        badges.assertValues(CountdownBadge(0, 2), CountdownBadge(0, 1), LiveBadge()).assertComplete()
    }

    @Test
    fun onlyLiveAndUpcomingShowcaseItemsCarryABadgeSourceAndTheCountdownReadsMinutesAndSeconds() {
        // A clip is neither live nor upcoming, so it has no badge source.
        val clip = ClipCollectionItem(autoPlayContent = false, autoPlayVideo = null, videoItem = VideoItem())
        assertNull(CollectionItemBadgeSourceDelegate(clip).badgeSource)

        // This item uses the real clock, a day ahead, so awaitDone waits in real time for its
        // single Upcoming badge.
        val far = UpcomingProgramCollectionItem(refType = "EPGListing", startDate = Date(System.currentTimeMillis() + 86_400_000), startDateOffsetMillis = 0L)
        CollectionItemBadgeSourceDelegate(far).badgeSource!!.badgeStream.test().awaitDone(5, TimeUnit.SECONDS)
            .assertValues(UpcomingBadge())

        val resources: Resources = RuntimeEnvironment.getApplication().resources
        // The text joins minutes with two-digit seconds: 2 min 5 s reads 2:05.
        assertEquals("STARTS IN 2:05", CountdownBadge(minutes = 2, seconds = 5).getText(resources))
    }
}
