/*
 * Tests filterByBonusFeedRangeTime on networks of listings placed in minutes around the time the
 * test object was built. When a listing is still running, the listing it overlaps is split off
 * into a second network with the same callSign. The listing with id gapFiller is rewritten to fit
 * between its neighbours, and listings carrying eventShowType are kept only when they start soon.
 */
package com.valroto.android.foxkit.rulesengine.utils

import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgNetwork
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Overlapping listings (getScreensLive with isOverlappingListing): a show running over its slot,
 * gap fillers and event shows.
 */
class BonusFeedTest {

    private val now = System.currentTimeMillis()
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Offsets are counted from now, taken once, and written in the UTC text form the listings
     * carry. The code under test reads its own clock, so it sees the listings at about these
     * offsets.
     */
    private fun at(minutesFromNow: Long) = format.format(now + TimeUnit.MINUTES.toMillis(minutesFromNow))

    private fun listing(id: String, from: Long, to: Long, eventShowType: Int? = null) =
        EpgListing(id = id, startDate = at(from), endDate = at(to), eventShowType = eventShowType)

    @Test
    fun aShowInOvertimeKeepsItsChannelAndTheShowItDelaysGetsOneOfItsOwn() {
        val network = EpgNetwork(callSign = "NWS1", epgListings = listOf(listing("match", -120, 10), listing("news", -5, 60), listing("late", 60, 90)))
        val result = listOf(network).filterByBonusFeedRangeTime()
        // match (-120 to 10) keeps the first network together with late (60 to 90); news (-5 to
        // 60) overlaps match and moves to a second network.
        assertEquals(listOf(listOf("match", "late"), listOf("news")), result.map { n -> n.epgListings.map { it.id } })
        assertEquals(listOf("NWS1", "NWS1"), result.map { it.callSign })
    }

    @Test
    fun gapFillersShrinkToTheirNeighboursAndEventShowsWaitUntilFiveMinutesBeforeTheyStart() {
        val filler = listing("gapFiller", -30, 60)
        val withFiller = EpgNetwork(callSign = "BIZ2", epgListings = listOf(listing("a", -60, -10), filler, listing("b", 40, 90)))
        // The network comes back equal to the input, and filler itself now runs from a's end (-10)
        // to b's start (40), so the call changes the listing objects it is given.
        assertEquals(listOf(withFiller), listOf(withFiller).filterByBonusFeedRangeTime())
        assertEquals(listOf(at(-10), at(40)), listOf(filler.startDate, filler.endDate))

        val events = EpgNetwork(callSign = "SPT3", epgListings = listOf(listing("show", -30, 30),
            listing("soon", 3, 60, eventShowType = 4), listing("later", 30, 90, eventShowType = 4)))
        // soon, 3 minutes off, is kept in its own network because it overlaps show; later, 30
        // minutes off, is dropped.
        assertEquals(listOf(listOf("show"), listOf("soon")), listOf(events).filterByBonusFeedRangeTime().map { n -> n.epgListings.map { it.id } })
    }
}
