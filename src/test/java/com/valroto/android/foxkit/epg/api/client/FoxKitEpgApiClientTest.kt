/*
 * Runs FoxKitEpgApiClient against ReplacementServerRule. setUp points a rules manager at the
 * server root and builds a client whose base URL is the server's /content/ path. Each call's
 * result is posted to the main looper, which awaitMain pumps until the answer appears. The tests
 * cover network order and the listing on air, call-sign filtering with table rounding, observer
 * refreshes that fire only after the rules change, and a base URL and key set after construction.
 * They also cover extra query parameters seen through an interceptor, and failures for a missing
 * screen or a bad date range.
 */
package com.valroto.android.foxkit.epg.api.client

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.foxkit.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.FoxKitRulesConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitObserverInterface
import com.valroto.android.foxkit.rulesengine.download.RulesDownloadManager
import com.valroto.android.foxkit.rulesengine.newRulesManager
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServerRule

/**
 * The guide SDK's job: the live screen from the replacement server's content API, with the rules
 * the server serves applied to every listing.
 */
@RunWith(RobolectricTestRunner::class)
class FoxKitEpgApiClientTest {

    /**
     * In Kotlin the rule annotation must target the getter for JUnit to find the rule.
     */
    @get:Rule
    val server = ReplacementServerRule()

    /**
     * Built in setUp; some tests replace it with a client made another way.
     */
    private lateinit var client: FoxKitEpgApiClient

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Rules are downloaded from the same server root, given with a trailing slash.
        newRulesManager(context, RulesDownloadManager(server.base + "/"))
        val configuration = EpgClientConfiguration.Builder().setApiKey("local-api-key").setJwtAccessToken("Bearer t")
            .setBaseUrl(server.base + "/content/").create()
        // Event logging is switched off for every client these tests build.
        client = FoxKitEpgApiClient(context, configuration, eventTrackingConfiguration = EventTrackingConfiguration(eventLogging = false))
    }

    /**
     * Captures whichever callback fires; awaitMain fails the test if neither does within 30 s.
     */
    private fun getScreensLive(request: GetScreensLiveRequest): FoxKitResponse<FoxKitGetScreensLiveResponse> {
        var result: FoxKitResponse<FoxKitGetScreensLiveResponse>? = null
        client.getScreensLive(request, object : FoxKitResponseCallback<FoxKitGetScreensLiveResponse> {
            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<FoxKitGetScreensLiveResponse>) { result = foxKitResponse }
            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<FoxKitGetScreensLiveResponse>) { result = foxKitFailure }
        })
        awaitMain { result != null }
        return result!!
    }

    /** Runs the main looper until [done]; a loaded machine may answer late, so the wait is long and ends at the answer. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // done() is checked once more so a timeout fails with a message rather than a null result.
        assertTrue("no answer within 30 s", done())
    }

    @Test
    fun getScreensLiveGivesEachChannelsListingsWithTheServedRulesApplied() {
        val now = System.currentTimeMillis()
        // Longer than the longest slot of the served schedules, so a listing after the one on air is always in it.
        val response = getScreensLive(GetScreensLiveRequest(startDate = Date(now), endDate = Date(now + TimeUnit.HOURS.toMillis(6))))
        val networks = (response as FoxKitResponse.Success).response.epgData.epgNetworks
        // Networks keep the order in which the server lists them.
        assertEquals(listOf("NWS1", "BIZ2"), networks.map { it.callSign })

        val onAir = networks[0].epgListings.first()
        // Outside table mode, the listing on air keeps its start date as its air date.
        assertEquals(onAir.startDate, onAir.airDate)
        assertTrue(onAir.nameOfProgram!!.isNotEmpty())
        assertEquals(server.base + "/images/nws1/still.png", onAir.images?.episodeThumb)
        val watchLive = onAir.ctas!!.single()
        assertEquals(1, watchLive.type)
        // The watch-live URL is the server base, the fixed player path and the listing id.
        assertEquals(server.base + "/metadata/v2.0liveplayer/" + onAir.id, watchLive.url)
        assertEquals(true, watchLive.userCanPlayVideo)
        // A listing that is not on air yet gets no button.
        assertTrue(networks[0].epgListings.last().ctas!!.isEmpty())
    }

    @Test
    fun callSignsNarrowTheGuideAndTheTableRoundsAirDatesDown() {
        // A day ahead, so no listing in the range is on air.
        val start = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
        val response = getScreensLive(GetScreensLiveRequest(startDate = start, endDate = Date(start.time + TimeUnit.HOURS.toMillis(4)),
            callSigns = arrayOf("BIZ2"), isUsedForEpgTable = true))
        val networks = (response as FoxKitResponse.Success).response.epgData.epgNetworks
        assertEquals(listOf("BIZ2"), networks.map { it.callSign })
        // Table mode rounds every air date down to a whole or half hour, written as a UTC
        // timestamp with milliseconds. The air date itself serves as the failure message.
        networks[0].epgListings.forEach { assertTrue(it.airDate!!, it.airDate!!.matches(Regex(".*T\\d\\d:(00|30):00\\.000Z"))) }
    }

    @Test
    fun aScheduledRefreshTellsTheObserverOnlyWhenTheGuideHasChanged() {
        val changes = mutableListOf<FoxKitGetScreensLiveResponse>()
        val now = System.currentTimeMillis()
        val request = GetScreensLiveRequest(startDate = Date(now), endDate = Date(now + TimeUnit.HOURS.toMillis(1)))
        var first: FoxKitResponse<FoxKitGetScreensLiveResponse>? = null
        client.getScreensLive(request, object : FoxKitResponseCallback<FoxKitGetScreensLiveResponse> {
            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<FoxKitGetScreensLiveResponse>) { first = foxKitResponse }
            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<FoxKitGetScreensLiveResponse>) { first = foxKitFailure }
        }, object : FoxKitObserverInterface {
            override fun onDataChange(response: FoxKitGetScreensLiveResponse) { changes.add(response) }
        })
        awaitMain { first != null }
        // The guide has not changed since the first load, so no change is reported. The 500 ms
        // wait only gives a wrong callback time to arrive.
        client.onDataChangeScheduler()
        Thread.sleep(500)
        assertTrue(changes.isEmpty())

        // A local rule that copies the description into nameOfProgram changes the guide, so the
        // next refresh reports it.
        client.foxKitRulesManager.updateRulesConfiguration(FoxKitRulesConfiguration(isUseLocalRules = true, epgScreensLiveRules =
            """{"rules":[{"id":1,"typeRule":"epglisting","rule":"If {L.headline} is not null then store nameOfProgram as {L.description}"}]}"""))
        client.onDataChangeScheduler()
        awaitMain { changes.isNotEmpty() }
        val listing = changes.single().epgData.epgNetworks[0].epgListings[0]
        assertEquals(listing.description, listing.nameOfProgram)
        // Detaches the observer registered with the first call.
        client.unregisterObserver()
    }

    @Test
    fun aBaseUrlSetAfterTheClientIsMadeIsTheOneAsked() {
        // Built from empty properties, so the base URL and API key come only from the update
        // calls.
        client = FoxKitEpgApiClient(RuntimeEnvironment.getApplication(), EpgClientConfiguration(CommonClientConfigurationProperties()),
            eventTrackingConfiguration = EventTrackingConfiguration(eventLogging = false))
        client.updateBaseUrl(server.base + "/content/")
        client.updateApiKey("local-api-key")
        val now = System.currentTimeMillis()
        val response = getScreensLive(GetScreensLiveRequest(startDate = Date(now), endDate = Date(now + TimeUnit.HOURS.toMillis(1))))
        assertEquals(listOf("NWS1", "BIZ2"), (response as FoxKitResponse.Success).response.epgData.epgNetworks.map { it.callSign })
    }

    @Test
    fun extraQueryParametersGoOutWithoutADateRange() {
        var asked: HttpUrl? = null
        // Reuses setUp's configuration with an interceptor that keeps the URL of the last request
        // sent.
        client = FoxKitEpgApiClient(RuntimeEnvironment.getApplication(), client.getClientConfiguration(),
            eventTrackingConfiguration = EventTrackingConfiguration(eventLogging = false),
            interceptor = Interceptor { chain -> asked = chain.request().url; chain.proceed(chain.request()) })
        // The request has no dates, and the extra parameter still reaches the URL.
        getScreensLive(GetScreensLiveRequest(queryParameters = mapOf("itemsPerPage" to "5")))
        assertEquals("5", asked!!.queryParameter("itemsPerPage"))
    }

    @Test
    fun aScreenTheServerLacksIsAFailureAndARangeMissingAnEndOrRunningBackwardsIsRefused() {
        // The server has no screen named nowhere and answers 404.
        val response = getScreensLive(GetScreensLiveRequest(screenName = "nowhere"))
        val error = (response as FoxKitResponse.Failure).exception as FoxKitErrorItem.HttpErrorItem
        assertEquals(404, error.errorItem.httpStatusCode.code)

        // A start without an end, and an end before the start, are both refused in the
        // constructor.
        assertThrows(IllegalStateException::class.java) { GetScreensLiveRequest(startDate = Date()) }
        assertThrows(IllegalStateException::class.java) { GetScreensLiveRequest(startDate = Date(), endDate = Date(0)) }
    }
}
