/*
 * Checks fetching the config document from the replacement server, and reading the IAP and
 * debug-location data it points to. service(base) builds the config service for a base URL, and
 * passing OFFLINE makes its calls go unanswered. iapRepository saves a document into the config
 * cache, calls forgetStartupInitializers, and builds a DcgConfigRepository that cannot reach the
 * network. The IAP repository therefore works from the cached document and fetches the URLs it
 * names with the shared client.
 */
package com.privoza.delta.configuration

import org.robolectric.RuntimeEnvironment
import com.privoza.delta.common.GsonParser
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.IapConfigRepositoryImpl
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.config.ConfigNetworkSource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ReplacementServerRule

/**
 * The config document as the app fetches it from the replacement server, and the IAP documents it
 * points to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ConfigDocumentTest {

    /**
     * server.base is the address of the replacement server, and server.config() returns its raw
     * config document.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * A single Gson feeds both the parser and the service, so both read the document the same way.
     */
    private val gson = configGson()
    private val parser = GsonParser(gson)
    private val client = OkHttpClient()

    private fun service(base: String) = ConfigModule.provideConfigService(gson, frontDoor(base), client)

    @Test
    fun theConfigFetchedFromTheServerPointsBackAtIt() = runBlocking {
        val source = ConfigNetworkSource(frontDoor(server.base), service(server.base), parser)

        // The result pairs the parsed config with its raw text. The !! is there because a failed
        // fetch returns null, as the next test shows.
        val (config, raw) = source.getDataAndRawResponse()!!

        // Every URL inside the document resolves to the same replacement server.
        assertEquals("${server.base}/content/", config.getApi("Content")!!.baseUrl)
        assertEquals("${server.base}/files/strings.json", config.strings)
        assertEquals("${server.base}/files/iap-config.json", config.iapConfigs!!.config)
        assertEquals("${server.base}/files/iap-flow.json", config.iapConfigs!!.flow)
        assertEquals(listOf("series", "fullEpisode", "clip", "epglisting"), config.searchModel!!.getValidSearchResultTypes().map { it.type })
        assertEquals("${server.base}/images/network/nws1.png", config.getNetworkLogoAffiliateFallback("nws1"))
        // The raw text must equal the server's document byte for byte.
        assertEquals(server.config(), raw)
    }

    @Test
    fun aServerThatDoesNotAnswerGivesNoConfig() = runBlocking {
        // Only the service points at OFFLINE, and the missing answer gives null instead of an
        // exception.
        val source = ConfigNetworkSource(frontDoor(server.base), service(OFFLINE), parser)

        assertNull(source.getDataAndRawResponse())
    }

    /**
     * The IAP repository of a start whose last download was [config]; the config server is out of
     * reach, so no new download replaces it.
     */
    private fun iapRepository(config: String): IapConfigRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        // The document is saved before forgetStartupInitializers and before the repository is
        // built, so the new repository finds it in the cache.
        runBlocking { ConfigCacheSource(context, parser).saveData(null, config) }
        forgetStartupInitializers()
        // Both the front door and the service are OFFLINE, so no download replaces the cached
        // document.
        val configRepository = DcgConfigRepository(context, frontDoor(OFFLINE), service(OFFLINE), parser, client)
        return IapConfigRepositoryImpl(configRepository, client, parser)
    }

    @Test
    fun theIapScreensAndTheSignUpFlowAreReadFromTheConfigsUrls() {
        val repository = iapRepository(server.config())

        // If the status is Error, the cast throws and the test fails.
        val iapConfig = (repository.getIapConfig().blockingGet() as IapConfigStatus.Success).iapConfig
        val flow = (repository.getIapFlowConfig().blockingGet() as IapFlowConfigStatus.Success).iapFlowConfig

        assertEquals(listOf("monthly_plan", "annual_plan"), iapConfig.products!!.subscriptions!!.map { it.identifiers!!.google })
        assertEquals(1, iapConfig.getFocusedIndex())
        assertEquals("Google Play", iapConfig.paymentMethodsMapping!!.map["google"])
        assertEquals("year", iapConfig.periodMapping!!.year!!.periodSingular)
        assertEquals(listOf("plan", "account", "review"), flow.steps!!.map { it.id })
        assertEquals(listOf("emailEntry", "passwordCreation", "nameEntry"), flow.steps!![1].modules!!.map { it.id })
    }

    @Test
    fun aMissingOrUnansweredIapUrlGivesAnErrorStatus() {
        // A document without an "iap" entry gives Error for both lookups. A config URL that the
        // server does not answer gives Error for the config lookup.
        val noIap = iapRepository("""{"strings": "${server.base}/files/strings.json"}""")
        assertTrue(noIap.getIapConfig().blockingGet() is IapConfigStatus.Error)
        assertTrue(noIap.getIapFlowConfig().blockingGet() is IapFlowConfigStatus.Error)

        val notFound = iapRepository(
            """{"strings": "${server.base}/files/strings.json", "iap": {"config": "${server.base}/files/none.json"}}"""
        )
        assertTrue(notFound.getIapConfig().blockingGet() is IapConfigStatus.Error)
    }

    @Test
    fun theDebugScreensLocationsComeFromTheConfigServer() {
        val context = RuntimeEnvironment.getApplication()
        // The manager's service points at the live server, so the debug locations come from there,
        // and every location must have a latitude and longitude.
        val manager = DcgConfigManagerImpl(context, iapRepository(server.config()), service(server.base))

        val locations = manager.debugLocationData.blockingGet()

        assertEquals("New York", locations.first().dmaName)
        assertTrue(locations.all { it.hasLatLong() })
    }

    private companion object {
        const val OFFLINE = "http://127.0.0.1:1"
    }
}
