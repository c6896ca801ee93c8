/*
 * Tests the analytics pipeline: `AnalyticsClient` turning events into requests for an executor,
 * the database event repository, the two workers that store and post events, and the HTTP
 * gateway's Datadog and New Relic formats. In-memory `Executor`, `Repository` and `Gateway`
 * doubles stand in for the collaborators. The workers find the repository and gateway through the
 * static `set` calls on `AnalyticsEventRepository` and `HttpGatewayInterface`, so `post` sets both
 * before each run. `configuration` has a minimum queue size of 2 and a maximum of 3, which drive
 * the batching cases, and `metadata` is the init request the other events are built from.
 */
package com.valroto.android.foxkit.common.analytics

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.JsonParser
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.foxkit.common.analytics.client.AnalyticsRequestExecutor
import com.valroto.android.foxkit.common.analytics.client.AnalyticsRequestProvider
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.database.AnalyticsEventWorker
import com.valroto.android.foxkit.common.analytics.database.AnalyticsPostWorker
import com.valroto.android.foxkit.common.analytics.database.room.repository.AnalyticsEventDatabaseRepository
import com.valroto.android.foxkit.common.analytics.enums.Tracker
import com.valroto.android.foxkit.common.analytics.gateway.AnalyticsHeaderFactory
import com.valroto.android.foxkit.common.analytics.gateway.AnalyticsHttpGateway
import com.valroto.android.foxkit.common.analytics.gateway.HttpGatewayInterface
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.ErrorItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A minimum of 2 and a maximum of 3 events per batch; the post-worker tests rely on both.
     */
    private val configuration = AnalyticsConfiguration(apiKey = "key", url = "https://intake", sdkName = "auth",
        sdkVersion = "1.0", minimumQueueSize = 2, maximumQueueSize = 3, tracker = Tracker.DATADOG)
    /**
     * The SdkInit request; tests copy it to make more events, and error requests are built from
     * it.
     */
    private val metadata = AnalyticsRequestProvider().createEventRequest(context, configuration)

    /**
     * A 500 error with a response time of 12 and a full URL; the client, database and gateway
     * tests all check fields taken from it.
     */
    private val httpError = FoxKitErrorItem.HttpErrorItem(
        ErrorItem(HttpStatusCode(500, "Server Error"), "Server Error", 12, "https://api/", "v1/x", "https://api/v1/x"),
        com.valroto.android.foxkit.common.http.HttpException("boom")
    )

    /**
     * Collects each request the client hands over; flush and configuration updates do nothing.
     */
    private class Executor : AnalyticsRequestExecutor {
        val events = mutableListOf<AnalyticsEventRequest>()
        override fun createTaskToLogEvent(event: AnalyticsEventRequest) { events.add(event) }
        override fun createFlushTask() = Unit
        override fun updateAnalyticsConfiguration(analyticsConfiguration: AnalyticsConfiguration) = Unit
    }

    /**
     * A list seeded with `stored`; retrieval filters by `sdkName`, and deletion removes equal
     * items.
     */
    private class Repository(vararg stored: AnalyticsEventRequest) : AnalyticsEventRepository {
        val events = stored.toMutableList()
        override fun persistEvent(event: AnalyticsEventRequest) { events.add(event) }
        override fun retrieveUnsyncedEvents(sdkName: String) = events.filter { it.sdkName == sdkName }
        override fun deleteEvents(events: List<AnalyticsEventRequest>) { this.events.removeAll(events) }
        override fun deleteAllEvents() = events.clear()
    }

    @Test
    fun clientQueuesTheInitEventAndErrorEventsWhileLoggingIsOn() {
        val executor = Executor()
        // Building the client already queues the SdkInit request.
        val client = AnalyticsClient(configuration, Repository(), executor, AnalyticsRequestProvider(), metadata)
        client.logEvent(httpError)
        // After logging is turned off, the string event below is not queued.
        client.updateEventLogging(false)
        client.logEvent("dropped")

        // Two requests were queued: the init with subtype SdkInit, and the error with no subtype.
        assertEquals(listOf("SdkInit", null), executor.events.map { it.eventSubType })
        val error = executor.events[1]
        assertEquals("SdkError", error.eventType)
        assertEquals("HttpException", error.exceptionType)
        assertEquals("Handled", error.exceptionSubType)
        assertEquals(500, error.httpCode)
        assertEquals("https://api/v1/x", error.fullUrl)
        // The error request keeps `metadata`'s `eventTimestampUTC`.
        assertEquals(metadata.eventTimestampUTC, error.eventTimestampUTC)
    }

    /**
     * A maximum equal to the minimum (2 and 2) is rejected; the maximum must be above it.
     */
    @Test(expected = IllegalArgumentException::class)
    fun clientRefusesAMaximumQueueSizeNotAboveTheMinimum() {
        AnalyticsClient(configuration.copy(maximumQueueSize = 2), Repository(), Executor(), AnalyticsRequestProvider(), metadata)
    }

    @Test
    fun databaseKeepsEventsPerSdkAndGivesErrorsTheQueueDepth() = onWorkerThread {
        val repository = AnalyticsEventDatabaseRepository.newInstance(context)
        // Clears rows left by earlier runs, since the database may persist between tests.
        repository.deleteAllEvents()
        val error = AnalyticsRequestProvider().createEventRequest(metadata, httpError, null, null)
        repository.persistEvent(metadata)
        repository.persistEvent(error)
        // Stored under another SDK name, so it is not returned for "auth".
        repository.persistEvent(metadata.copy(sdkName = "iap"))

        val stored = repository.retrieveUnsyncedEvents("auth")
        // The init row has no queue depth; the error, stored as the second row, gets 2.
        assertEquals(listOf(null, 2), stored.map { it.qosQueueDepth })
        // Apart from the queue depth and the generated id, the stored error equals the one built
        // above.
        assertEquals(error.copy(qosQueueDepth = 2, id = stored[1].id), stored[1])

        repository.deleteEvents(stored)
        assertTrue(repository.retrieveUnsyncedEvents("auth").isEmpty())
        // Deleting the "auth" rows leaves the "iap" row.
        assertEquals(1, repository.retrieveUnsyncedEvents("iap").size)
    }

    private fun onWorkerThread(block: () -> Unit) {
        var failure: Throwable? = null
        // JUnit does not see exceptions thrown on other threads, so the failure is captured, the
        // thread is joined, and the failure is rethrown on the test thread.
        thread { try { block() } catch (t: Throwable) { failure = t } }.join()
        failure?.let { throw it }
    }

    /**
     * Builds `WorkerParameters` by hand around a single-thread executor; the progress and
     * foreground updaters throw, so a worker that reported progress or asked for foreground would
     * fail.
     */
    private fun parameters(data: Data) = Executors.newSingleThreadExecutor().let { executor ->
        WorkerParameters(UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
    }

    /**
     * Records each posted batch and answers with an empty response carrying the chosen status.
     */
    private class Gateway(private val status: Int) : HttpGatewayInterface {
        val posted = mutableListOf<List<AnalyticsEventRequest>>()
        override suspend fun createHttpPostRequest(url: String, apiKey: String, tracker: String, events: List<AnalyticsEventRequest>): ResponseItem {
            posted.add(events)
            return ResponseItem.EmptyResponseItem(HttpStatusCode.fromStatusCode(status))
        }
    }

    private fun post(repository: Repository, gateway: Gateway, flush: Boolean): ListenableWorker.Result {
        // Both setters replace what the worker will look up, so they must run before `doWork`.
        AnalyticsEventRepository.set(repository)
        HttpGatewayInterface.set(gateway)
        // `doWork` is called directly and returns the worker's result synchronously.
        return AnalyticsPostWorker(context, parameters(AnalyticsPostWorker.createPostWorkerData(configuration, flush))).doWork()
    }

    @Test
    fun postWorkerPostsABatchCappedAtTheMaximumAndDeletesItOnlyOnSuccess() {
        // Four events, e1 to e4, against a maximum of 3.
        val events = (1..4).map { metadata.copy(event = "e$it") }
        val repository = Repository(*events.toTypedArray())
        val gateway = Gateway(202)
        assertEquals(ListenableWorker.Result.success(), post(repository, gateway, flush = false))
        // The first three go in a single batch.
        assertEquals(events.take(3), gateway.posted.single())
        // Only the posted events are deleted, so e4 remains.
        assertEquals(events.drop(3), repository.events)

        val failing = Repository(*events.toTypedArray())
        // On a 500 the worker fails and deletes nothing.
        assertEquals(ListenableWorker.Result.failure(), post(failing, Gateway(500), flush = false))
        assertEquals(events, failing.events)
    }

    @Test
    fun postWorkerPostsFewerThanTheMinimumOnlyWhenFlushing() {
        val gateway = Gateway(200)
        // One event is below the minimum of 2, so without flushing the worker fails without
        // posting.
        assertEquals(ListenableWorker.Result.failure(), post(Repository(metadata), gateway, flush = false))
        assertTrue(gateway.posted.isEmpty())
        // Flushing posts the single event despite the minimum.
        assertEquals(ListenableWorker.Result.success(), post(Repository(metadata), gateway, flush = true))
        // With nothing stored, even a flush fails, and no second post happens, so the gateway saw
        // one batch in total.
        assertEquals(ListenableWorker.Result.failure(), post(Repository(), gateway, flush = true))
        assertEquals(1, gateway.posted.size)
    }

    @Test
    fun eventWorkerStoresTheEventItCarries() {
        val repository = Repository()
        AnalyticsEventRepository.set(repository)
        // The event travels inside the worker's input `Data` and is stored by the worker.
        val result = AnalyticsEventWorker(context, parameters(AnalyticsEventWorker.createEventData(metadata))).doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        // The stored copy gets a new id, so the ids are aligned before comparing.
        assertEquals(metadata, repository.events.single().copy(id = metadata.id))
    }

    private class CapturingExecutor : HttpRequestExecutor {
        lateinit var request: HttpRequest
        /**
         * Keeps the request and reports 200 OK at once.
         */
        override fun execute(httpRequest: HttpRequest, callback: HttpResponseCallback?) {
            request = httpRequest
            callback?.onSuccess(ResponseItem.EmptyResponseItem(HttpStatusCode.OK))
        }
        override fun cancel() = Unit
    }

    @Test
    fun gatewaySendsDatadogEventsWithTagsAndTheKeyInTheUrlAndNewRelicEventsAsTheyAre() = runBlocking {
        val executor = CapturingExecutor()
        val gateway = AnalyticsHttpGateway(executor, AnalyticsHeaderFactory())
        val error = AnalyticsRequestProvider().createEventRequest(metadata, httpError, null, null)

        gateway.createHttpPostRequest("https://intake", "key", "datadog", listOf(error))
        // For Datadog the key and the origin go into the query string.
        assertEquals("https://intake?dd-api-key=key&dd-evp-origin=browser", executor.request.url)
        assertEquals("key", executor.request.headers["DD-API-KEY"])
        // The body is a JSON array holding one object per event.
        val sent = JsonParser.parseString((executor.request.payload as RequestPayload.StringRequestPayload).requestBody)
            .asJsonArray[0].asJsonObject
        assertEquals("foxkit", sent["ddsource"].asString)
        assertEquals("error", sent["status"].asString)
        assertEquals(500, sent["http.status_code"].asInt)
        // `ddtags` joins field:value pairs with commas, starting with environment, SDK name,
        // version and event type, and ending with the error's response time of 12.
        assertTrue(sent["ddtags"].asString.startsWith("environment:prod,sdkName:auth,sdkVersion:1.0,eventType:SdkError,"))
        assertTrue(sent["ddtags"].asString.endsWith(",httpResponseTimeMs:12"))

        // For "new_relic" the URL is left as it is, the key goes in `X-Insert-Key`, and the event
        // fields are sent as they are, without `ddtags`.
        gateway.createHttpPostRequest("https://intake", "key", "new_relic", listOf(error))
        assertEquals("https://intake", executor.request.url)
        assertEquals("key", executor.request.headers["X-Insert-Key"])
        val raw = JsonParser.parseString((executor.request.payload as RequestPayload.StringRequestPayload).requestBody)
            .asJsonArray[0].asJsonObject
        assertEquals("HttpException", raw["exceptionType"].asString)
        assertNull(raw["ddtags"])
    }
}
