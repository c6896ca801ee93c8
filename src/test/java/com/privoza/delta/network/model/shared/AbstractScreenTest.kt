package com.privoza.delta.network.model.shared

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import stubs.server.ReplacementServerRule

/**
 * The live screen of the replacement server read into the app's screen model: one panel per
 * channel, holding the listings of the asked dateRange; and a screen copied with new panels.
 */
class AbstractScreenTest {

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun liveScreenHoldsEachChannelsListingsOfTheRange() {
        val body = server.get("/content/screens/live?dateRange=2024-05-01T10:00:00.000Z..2024-05-01T14:30:00.000Z")

        val screen = Gson().fromJson(body, AbstractScreen::class.java)

        // News One: 09:00-12:00, 12:00-14:00, 14:00-18:00; Business Two: 10:00-16:00.
        assertEquals(
            mapOf(
                "NWS1" to listOf("nws1-202405010900", "nws1-202405011200", "nws1-202405011400"),
                "BIZ2" to listOf("biz2-202405011000")
            ),
            screen.panels.getMembers().associate { panel -> panel.callSign to panel.items.getMembers().map { it.refId.substringAfterLast('/') } }
        )
    }

    @Test
    fun aCategoryScreenCopiedWithNewPanelsKeepsItsOwn() {
        val screen = CategoryDetailsScreen().apply { panels = Panels().copy(listOf(ScreenPanel("old"))) }

        val copy = screen.copy(listOf(ScreenPanel("new")))

        assertEquals(listOf("new"), copy.panels.getMembers().map { it.id })
        assertEquals(listOf("old"), screen.panels.getMembers().map { it.id })
    }
}
