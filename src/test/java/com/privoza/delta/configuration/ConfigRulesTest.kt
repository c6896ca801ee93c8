/*
 * Parses small inline config documents with the application's own Gson set-up and checks how the
 * parsed config answers lookups. The lookups covered are API names in any case, per-country API
 * keys with a default fallback, endpoint paths split into path and query parameters, logo
 * templates, and sections the document leaves out. Every config comes from a JSON string through
 * config(), so nothing is read from disk or network. The last test runs ApiKeyProvider with
 * resources qualified as a Spanish-Mexico tablet.
 */
package com.privoza.delta.configuration

import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.AppSignIn
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.IapConfig
import com.privoza.delta.configuration.models.dma.Blackout
import com.privoza.delta.configuration.repository.mapTo
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules by which the app reads its config document. */
@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {

    /**
     * Built by configGson with the config type adapters, so Api, Logos and the other mapped types
     * are parsed by their registered converters.
     */
    private val gson = configGson()

    /**
     * Every test parses through this, so each document lists only the keys that test is about.
     */
    private fun config(json: String) = gson.fromJson(json, DcgConfig::class.java)

    @Test
    fun apisAreFoundWhateverTheCaseOfTheirName() {
        // The key is stored lower-case; the lookups below use other cases and must still find it,
        // while an unknown name gives null rather than throwing.
        val config = config("""{"apis": {"content": {"baseUrl": "http://c/"}}}""")

        assertEquals("http://c/", config.getApi("CONTENT")!!.baseUrl)
        // Indexing apis directly ignores case too, not only getApi.
        assertEquals("http://c/", config.apis["Content"]!!.baseUrl)
        assertNull(config.getApi("profile"))
    }

    @Test
    fun theApiKeyOfACountryFallsBackToTheDefaultOne() {
        // Lower-case mx must match MX, and the boolean picks the tablet key, giving mx-t. BR has
        // no entry, so it falls back to the default handset key d-h.
        val config = config(
            """{"apiKeysByCountry": {"MX": {"handset": "mx-h", "tablet": "mx-t"}, "default": {"handset": "d-h", "tablet": "d-t"}}}"""
        )

        assertEquals("mx-t", config.getApiKeyByCountry("mx", true))
        assertEquals("d-h", config.getApiKeyByCountry("BR", false))
        // With no apiKeysByCountry section at all the answer is an empty string, not null.
        assertEquals("", config("{}").getApiKeyByCountry("MX", false))
    }

    @Test
    fun anEndpointsQueryBecomesItsParameters() {
        // The endpoint carries a query string. getEndpoint splits it at ? into the path and a map
        // of its pairs, and a key with no = (here full) maps to an empty string.
        val api = gson.fromJson("""{"baseUrl": "http://c/", "endpoints": {"live": "screens/live?dateRange=day&full"}}""", Api::class.java)

        val live = api.getEndpoint("live")

        assertEquals("screens/live", live.endpoint)
        assertEquals(mapOf("dateRange" to "day", "full" to ""), live.queryParams)
        // An unknown endpoint name still yields an object, whose endpoint is null or empty, rather
        // than an exception.
        assertEquals("", api.getEndpoint("missing").endpoint.orEmpty())
        assertEquals("http://c/screens/video/v1", gson.fromJson(
            """{"baseUrl": "http://c/", "endpoints": {"video": "screens/video/{videoId}"}}""", Api::class.java
        ).getEndpointForDeepLink("video", "v1"))
    }

    @Test
    fun logoTemplatesTakeTheCallSignOrItsNetwork() {
        val config = config(
            """{"logos": {"affiliate": "a/{CALLSIGN}.png", "network": "n/{NETWORK}.png"}, "networkLogoMapping": {"NWS1": "nws"}}"""
        )

        // nws1 matches the mapping key NWS1 in spite of case and maps to nws, giving n/nws.png.
        // KXX has no mapping, so the affiliate template takes the call sign itself.
        assertEquals("n/nws.png", config.getNetworkLogoAffiliateFallback("nws1"))
        assertEquals("a/KXX.png", config.getNetworkLogoAffiliateFallback("KXX"))
        // With no logos section the affiliate image is an empty string.
        assertEquals("", config("{}").getAffiliateImage("KXX"))
    }

    @Test
    fun sectionsTheConfigLacksComeOutAsTheirDefaults() {
        // An empty document: mapTo has no data for any section and must supply defaults.
        val empty = Single.just(config("{}"))

        // Blackout comes out disabled with a default DmaService, and AppSignIn as its no-argument
        // instance.
        assertEquals(Blackout(enabled = false, dmaService = com.privoza.delta.configuration.models.dma.DmaService()),
            empty.mapTo(Blackout::class.java).configuration.blockingGet())
        assertEquals(AppSignIn(), empty.mapTo(AppSignIn::class.java).configuration.blockingGet())
        assertFalse(config("{}").hasTveConfig())
        // IapConfig is the one asked-for section without a default here: its stream ends in
        // UnsupportedOperationException.
        empty.mapTo(IapConfig::class.java).configuration.test().assertError(UnsupportedOperationException::class.java)
    }

    @Test
    @Config(qualifiers = "es-rMX-sw600dp")
    fun aTabletSendsItsCountrysKeyElseTheApisTabletKey() {
        // Only the content API is declared, with separate handset and tablet keys; the test's
        // qualifier makes the resources a tablet in Mexico.
        val apis = """"apis": {"content": {"apiKey": "key", "apiKeyTablet": "tablet-key"}}"""
        val resources = RuntimeEnvironment.getApplication().resources

        // With no country table the tablet picks apiKeyTablet. With an MX entry, the country's
        // tablet key wins over it. An undeclared API gives an empty string.
        assertEquals("tablet-key", ApiKeyProvider(config("{$apis}"), resources).getApiKey("content"))
        assertEquals("mx-t", ApiKeyProvider(config("""{$apis, "apiKeysByCountry": {"MX": {"handset": "mx-h", "tablet": "mx-t"}}}"""), resources).getApiKey("content"))
        assertEquals("", ApiKeyProvider(config("{$apis}"), resources).getApiKey("profile"))
    }
}
