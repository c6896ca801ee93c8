/*
 * Tests the New Relic reporting pieces separately, each with fakes. NewRelicAnalytics feeds an
 * executor fake, the database repository runs on a real store, NewRelicPostWorker runs through
 * doWork with its repository and gateway installed by static setters, and NewRelicHttpGateway runs
 * over a fake HTTP executor. The shared fixtures are a configuration whose queue minimum is 2, a
 * usage event built once by the provider, and a 504 error item. That item serves both as the error
 * to log and as the failure the fake HTTP executor reports.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.valroto.android.foxkit.common.http.HttpException
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.newrelic.models.NewRelicConfiguration
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.models.Platform
import com.valroto.android.foxkit.common.newrelic.models.SdkPlatform
import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.core.http.error.ErrorItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewRelicTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A minimum queue size of 2 is what makes a single stored event too few for a non-flush post.
     */
    private val configuration = NewRelicConfiguration(url = "https://insert", key = "key", sdkName = "epg",
        minimumQueueSize = 2, maximumQueueSize = 3)
    private val provider = NewRelicRequestProvider()
    private val usage = provider.createNewRelicUsageMetadata(context, "epg", "2.0", SdkPlatform.ANDROID, Platform.ANDROID)
    /**
     * HttpException(null) has no message. The error event takes its type name and the status,
     * response time and full URL of this item.
     */
    private val timeout = FoxKitErrorItem.HttpErrorItem(
        ErrorItem(HttpStatusCode(504, "Gateway Timeout"), responseTimeInMillis = 15000, baseUrl = "https://api/", fullUrl = "https://api/x"),
        HttpException(null)
    )

    /**
     * Records events in order instead of scheduling work; flushing does nothing.
     */
    private class Executor : NewRelicRequestExecutor {
        val events = mutableListOf<NewRelicEventRequest>()
        override fun createTaskToLogEvent(event: NewRelicEventRequest) { events.add(event) }
        override fun createFlushTask() = Unit
    }

    /**
     * In-memory store: retrieval ignores sdkName and returns a copy, and deleteEvents removes
     * events by equality.
     */
    private class Repository(vararg stored: NewRelicEventRequest) : NewRelicEventRepository {
        val events = stored.toMutableList()
        override fun persistEvent(event: NewRelicEventRequest) { events.add(event) }
        override fun retrieveUnsyncedEvents(sdkName: String) = events.toList()
        override fun deleteEvents(events: List<NewRelicEventRequest>) { this.events.removeAll(events) }
        override fun deleteAllEvents() = events.clear()
    }

    @Test
    fun analyticsLogsUsageThenErrorsBuiltOnItUntilLoggingIsTurnedOff() {
        val executor = Executor()
        val analytics = NewRelicAnalytics(configuration, Repository(), executor, provider, usage)
        analytics.logEvent(timeout, null, "E42")
        analytics.updateEventLogging(false)
        // With logging off this call adds nothing, so exactly two events are recorded: the usage
        // event first, then the error from the first call.
        analytics.logEvent(timeout, null, null)

        assertEquals(listOf("SdkUsage", "SdkError"), executor.events.map { it.eventType })
        val error = executor.events[1]
        assertEquals("HttpException", error.exceptionType)
        assertEquals("Handled", error.exceptionSubType)
        assertEquals(504, error.httpCode)
        assertEquals(15000L, error.httpResponseTimeMs)
        assertEquals("https://api/x", error.fullUrl)
        // The third argument to logEvent becomes the custom error code.
        assertEquals("E42", error.customErrorCode)
        // Device fields are copied from the usage event the error is built on.
        assertEquals(usage.deviceModel, error.deviceModel)
    }

    @Test
    fun databaseGivesEveryEventTheQueueDepthAndDeletesByRow() {
        var failure: Throwable? = null
        // The database work runs on its own thread. An assertion failing there would not fail the
        // test, so the throwable is kept and rethrown after join.
        thread {
            try {
                val repository = NewRelicEventDatabaseRepository.newInstance(context)
                // Starts from an empty store so the depth count covers only the two events written
                // here.
                repository.deleteAllEvents()
                repository.persistEvent(usage)
                repository.persistEvent(provider.createNewRelicErrorRequest(usage, timeout, null, null))
                val stored = repository.retrieveUnsyncedEvents("epg")
                // Each retrieved event carries the number of stored events, 2, as its queue depth.
                assertEquals(listOf(2, 2), stored.map { it.qosQueueDepth })
                // Apart from the depth and the id the store assigned, the usage event comes back
                // unchanged.
                assertEquals(usage.copy(qosQueueDepth = 2, id = stored[0].id), stored[0])
                // Deleting the retrieved copy removes only that row, leaving the error event.
                repository.deleteEvents(stored.take(1))
                assertEquals(listOf("SdkError"), repository.retrieveUnsyncedEvents("epg").map { it.eventType })
            } catch (t: Throwable) {
                failure = t
            }
        }.join()
        failure?.let { throw it }
    }

    /**
     * Records each posted batch and answers with an empty response of the given status.
     */
    private class Gateway(private val status: Int) : NewRelicGateway {
        val posted = mutableListOf<List<NewRelicEventRequest>>()
        override suspend fun createHttpPostRequest(url: String, apiKey: String, events: List<NewRelicEventRequest>): ResponseItem {
            posted.add(events)
            return ResponseItem.EmptyResponseItem(HttpStatusCode.fromStatusCode(status))
        }
    }

    private fun post(repository: Repository, gateway: Gateway, flush: Boolean): ListenableWorker.Result {
        NewRelicEventRepository.set(repository)
        NewRelicGateway.set(gateway)
        val executor = Executors.newSingleThreadExecutor()
        // Input data comes from createPostWorkerData with the flush flag. The progress and
        // foreground updaters throw if the worker ever calls them.
        val parameters = WorkerParameters(UUID.randomUUID(), NewRelicPostWorker.createPostWorkerData(configuration, flush),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // doWork runs synchronously on the test thread.
        return NewRelicPostWorker(context, parameters).doWork()
    }

    @Test
    fun postWorkerSendsAFlushBelowTheMinimumAndKeepsEventsWhenThePostFails() {
        val failing = Repository(usage)
        // A 500 from the gateway fails the work and leaves the event stored.
        assertEquals(ListenableWorker.Result.failure(), post(failing, Gateway(500), flush = true))
        assertEquals(listOf(usage), failing.events)

        val gateway = Gateway(200)
        val repository = Repository(usage)
        // One event is below the minimum of 2, so without flush the worker fails and posts
        // nothing. With flush it posts that event once and the store is emptied.
        assertEquals(ListenableWorker.Result.failure(), post(repository, gateway, flush = false))
        assertEquals(ListenableWorker.Result.success(), post(repository, gateway, flush = true))
        assertEquals(listOf(listOf(usage)), gateway.posted)
        assertTrue(repository.events.isEmpty())
    }

    @Test
    fun httpGatewayPostsTheEventsWithTheInsertKey() = kotlinx.coroutines.runBlocking {
        lateinit var sent: HttpRequest
        val executor = object : HttpRequestExecutor {
            override fun execute(httpRequest: HttpRequest, callback: HttpResponseCallback?) {
                sent = httpRequest
                // Answers at once with the 504 failure, which the gateway surfaces as a thrown
                // HttpException caught by runCatching.
                callback?.onFailure(timeout)
            }
            override fun cancel() = Unit
        }
        val failure = runCatching { NewRelicHttpGateway(executor, NewRelicHeaderFactory()).createHttpPostRequest("https://insert", "key", listOf(usage)) }
        // The request carries the insert key as its only header.
        assertEquals(mapOf("X-Insert-Key" to "key"), sent.headers)
        assertTrue(failure.exceptionOrNull() is HttpException)
    }
}
