/*
 * Runs LexicalAnalyzer.applyRulesToResponse on ScreenPanelResponse JSON built in the test and
 * reads the simplified result. screen wraps item JSON into a one-panel screen. guide applies rules
 * to it as a live screen and returns the listings of its one network. listing builds an on-air EPG
 * listing with a player URL and a still image. Rules are passed in as JSON text, either from all
 * the bundled rule files or from rule sentences wrapped as RuleDetails for epglisting.
 */
package com.valroto.android.foxkit.rulesengine

import com.google.gson.Gson
import com.valroto.android.foxkit.rulesengine.download.enums.CtaType
import com.valroto.android.foxkit.rulesengine.download.enums.ResponseType
import com.valroto.android.foxkit.rulesengine.lexicalphase.LexicalAnalyzer
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.foxkit.rulesengine.responses.simplified.epg.EpgListing
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.Rules
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the rules make of a response: the bundled rules on the guide and on panels, and the
 * operators, connectors and dates that conditions are built from.
 */
@RunWith(RobolectricTestRunner::class)
class RulesEvaluationTest {

    private val gson = Gson()

    /** Every bundled rule set at the latest version, as one. */
    private val bundledRules = gson.toJson(Rules(File("src/main/res/raw").listFiles()!!.filter { it.name.endsWith("1_4_0.json") }
        .flatMap { gson.fromJson(it.readText(), Rules::class.java).ruleDetails!! }))

    /**
     * totalItems is set to the number of items passed in, so the panel test can check that it
     * survives simplification.
     */
    private fun screen(vararg items: String) = gson.fromJson(
        """{"@type":"Screen","panels":{"member":[{"id":"p1","callSign":"NWS1","name":"Panel",
        "items":{"@type":"Collection","totalItems":${items.size},"member":[${items.joinToString()}]}}]}}""", ScreenPanelResponse::class.java)

    /**
     * The cast and single() fail the test unless the result is a live response with exactly one
     * network.
     */
    private fun guide(rules: String, vararg listings: String): List<EpgListing> =
        (LexicalAnalyzer().applyRulesToResponse(rules, screen(*listings), ResponseType.SCREEN_PANEL_LIVE) as SimplifiedGetScreensLiveResponse)
            .epgData.epgNetworks.single().epgListings

    /**
     * extra is pasted in after images and must begin with a comma, which is how callers add fields
     * such as requiredEntitlements or seriesType.
     */
    private fun listing(id: String, extra: String = "") = """{"@type":"EPGListing","id":"$id","name":"News $id",
        "startDate":"2024-01-08T06:00:00.000Z","isLiveNow":true,"livePlayerScreenUrl":"http://127.0.0.1/live/$id",
        "images":{"still":{"raw":"http://127.0.0.1/images/$id.png"}}$extra}"""

    /**
     * Under the bundled rules, an on-air listing gets one Watch live button aimed at its player
     * URL. A listing that needs the plus entitlement gets a button the viewer cannot play, and an
     * advertisement gets no button. Name, still image and start date also map onto the simplified
     * fields.
     */
    @Test
    fun bundledRulesGiveOnAirListingsAWatchLiveButtonThatOnlyEntitledViewersCanPlay() {
        val (open, paid, advert) = guide(bundledRules, listing("open"), listing("paid", ""","requiredEntitlements":{"live":["plus"]}"""),
            listing("advert", ""","seriesType":"advertisement""""))
        assertEquals(listOf(Cta("Watch live", CtaType.WATCH_LIVE, "http://127.0.0.1/live/open", true)), open.ctas)
        assertEquals(false, paid.ctas!!.single().userCanPlayVideo)
        assertTrue(advert.ctas!!.isEmpty())
        assertEquals("News open", open.nameOfProgram)
        assertEquals("http://127.0.0.1/images/open.png", open.images?.episodeThumb)
        // airDate is copied from the start date.
        assertEquals(open.startDate, open.airDate)
    }

    /**
     * Each panel item is simplified by its own type. The video gets its list image as episode
     * thumb, its season, episode and headline as title data, and a Watch button, with no list
     * thumb. The series gets its image as list thumb and a More info button.
     */
    @Test
    fun bundledRulesApplyToEachPanelItemByItsType() {
        val video = """{"@type":"Video","id":"v1","headline":"Episode one","seasonNumber":2,"episodeNumber":7,
            "playerScreenUrl":"http://127.0.0.1/play/v1","images":{"videoList":{"raw":"http://127.0.0.1/v1.png"}}}"""
        val series = """{"@type":"Series","id":"s1","url":"http://127.0.0.1/shows/s1","images":{"seriesList":{"raw":"http://127.0.0.1/s1.png"}}}"""
        val panel = (LexicalAnalyzer().applyRulesToResponse(bundledRules, screen(video, series), ResponseType.SCREEN_PANEL_HOME)
            as SimplifiedGetScreenPanelResponse).evaluatedScreenPanels.single()
        assertEquals("p1", panel.id)
        assertEquals(2, panel.items?.totalItems)
        val (v, s) = panel.items!!.subMembers!!
        assertEquals("http://127.0.0.1/v1.png", v.images?.episodeThumb)
        assertEquals(listOf(2, 7, "Episode one"), listOf(v.videoTitleData?.seasonNumber, v.videoTitleData?.episodeNumber, v.videoTitleData?.title))
        assertEquals(Cta("Watch", CtaType.WATCH, "http://127.0.0.1/play/v1", true), v.ctas!!.single())
        assertNull(v.images?.listThumb)
        assertEquals("http://127.0.0.1/s1.png", s.images?.listThumb)
        assertEquals(CtaType.MORE_INFO, s.ctas!!.single().type)
    }

    /**
     * Tests the condition grammar on a single listing: how connectors group, how dates compare
     * with the current time, the empty check, and a field that no matching rule touches.
     */
    @Test
    fun conditionsFoldAndBeforeOrCompareDatesWithNowAndLeaveUnmatchedFieldsToTheOriginal() {
        // The rules get ids 0 to 4 from their positions, and each applies to epglisting items.
        val rules = gson.toJson(Rules(listOf(
            "If {L.releaseYear} is greater than 2000 or {L.releaseYear} is less than 1900 and {L.sportTag} is equal to x then store evergreen as true",
            "If {L.startDate} is less than now then store hasBonusFeeds as true",
            "If {L.endDate} is greater than now then store requiresMvpdAuth as true",
            "If {L.description} is empty then store isSeriesDetailAvailable as true",
            "If {L.releaseYear} is less than 2000 then store releaseYear as 1999"
        ).mapIndexed { id, rule -> RuleDetails(id, null, "epglisting", null, rule) }))
        val result = guide(rules, """{"id":"l1","releaseYear":2020,"sportTag":"y","description":"",
            "startDate":"2024-01-08T06:00:00.000Z","endDate":"2024-01-08T07:00:00.000Z"}""").single()
        // If the connectors folded left to right, (true or false) and (y equal to x, false) would
        // be false. Evergreen is set because and binds first: true or (false and false) is true.
        assertEquals(true, result.evergreen)
        // The start time of 06:00 on that date is already past, so the start date is less than now
        // and the flag is set.
        assertEquals(true, result.hasBonusFeeds)
        // The end time of 07:00 on that date has also passed, so it is not greater than now and
        // the flag stays null.
        assertNull(result.requiresMvpdAuth)
        assertEquals(true, result.isSeriesDetailAvailable)
        // 2020 is not less than 2000, so the last rule does not fire and the listing keeps its own
        // year.
        assertEquals(2020, result.releaseYear)
    }
}
