/*
 * Tests DmaDataManager, an object that keeps the user's ZIP code and MVPD id across calls. The
 * @After step clears that state between tests. The ZIP's market comes from the replacement
 * server's DMA service, and the blackout rules come from the config document, parsed once per
 * test. For each call, shouldVideoItemBlackedOut combines these with a video type and a provider
 * name.
 */
package com.privoza.delta.network.blackoutdma

import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.blackoutdma.exception.ZipCodeError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * Blackouts by market: the DMA of the user's ZIP code and the definitions of the config's blackout
 * section, both from the replacement server, decide whether a provider's live channel is dark.
 */
@RunWith(RobolectricTestRunner::class)
class DmaDataManagerTest {

    /**
     * The rule serves both the DMA lookup and the config document that holds the blackout section.
     */
    @get:Rule
    val server = ReplacementServerRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the document is read on first use inside a test, after the rule has applied, rather
     * than when the class is constructed.
     */
    private val config: DcgConfig by lazy { configGson().fromJson(server.config(), DcgConfig::class.java) }

    /**
     * The ZIP and MVPD set through the static setters would otherwise carry over into the next
     * test.
     */
    @After
    fun forgetTheUser() = DmaDataManager.clearCache()

    @Test
    fun aZipCodesMarketIsItsMetroCode() {
        // The ZIP code is passed as an argument here, not through setZipCode.
        val dma = DmaDataManager.requestDmaService(context, config, "10001").blockingGet()

        // The answer lists one market, metro code 501, for this ZIP.
        assertEquals(listOf(501), dma.member!!.map { it.metroCode })
    }

    @Test
    fun withoutAZipCodeNoMarketIsAskedForAndNothingIsDark() {
        // An empty ZIP fails as ZipCodeError before any market is asked for.
        DmaDataManager.requestDmaService(context, config, "").test().assertError(ZipCodeError::class.java)

        // With no ZIP or MVPD set, the result is exactly BlackoutObject.NONE, not just a result
        // with shouldBlackout false.
        assertEquals(DmaDataManager.BlackoutObject.NONE, DmaDataManager.shouldVideoItemBlackedOut(context, config, DmaDataManager.TYPE_LIVE, "fox").blockingGet())
    }

    @Test
    fun aProvidersLiveChannelIsDarkInTheMarketsItsDefinitionNamesAndOnlyThere() {
        DmaDataManager.setMvpdId("local-tv")
        DmaDataManager.setZipCode("10001")

        // With both values set, the live channel is dark and carries the title key of its
        // definition.
        val live = DmaDataManager.shouldVideoItemBlackedOut(context, config, DmaDataManager.TYPE_LIVE, "FOX").blockingGet()
        assertTrue(live.shouldBlackout)
        assertEquals("Not available in your area", live.titleKey)
        // VOD is only checked for shouldBlackout being false, so it may still differ from NONE.
        assertFalse(DmaDataManager.shouldVideoItemBlackedOut(context, config, DmaDataManager.TYPE_VOD, "fox").blockingGet().shouldBlackout)
        // A provider that the definition does not name gets exactly NONE.
        assertEquals(DmaDataManager.BlackoutObject.NONE, DmaDataManager.shouldVideoItemBlackedOut(context, config, DmaDataManager.TYPE_LIVE, "other").blockingGet())

        // Clears, then sets both values again, so the last check differs from the first only in
        // its ZIP.
        DmaDataManager.clearCache()
        DmaDataManager.setMvpdId("local-tv")
        DmaDataManager.setZipCode("90210")
        assertEquals(DmaDataManager.BlackoutObject.NONE, DmaDataManager.shouldVideoItemBlackedOut(context, config, DmaDataManager.TYPE_LIVE, "fox").blockingGet())
    }
}
