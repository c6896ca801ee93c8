/*
 * Posts stored analytics events to a remote endpoint in batches: createPostWorkerData flattens an
 * AnalyticsConfiguration and a flush flag into WorkManager Data, and doWork reads those values
 * back, loads unsynced events for the SDK name from AnalyticsEventRepository and sends them in one
 * HTTP POST. Events are removed from the repository only after a successful status, so a failed
 * post leaves them for a later run. Every early exit or error returns Result.failure, never a
 * retry.
 */
package com.valroto.android.foxkit.common.analytics.database

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.foxkit.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.foxkit.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.foxkit.common.analytics.gateway.HttpGatewayInterface
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.logger.Logger
import kotlinx.coroutines.runBlocking

class AnalyticsPostWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_API_KEY = "KEY_API_KEY"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_URL = "KEY_URL"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_SDK_NAME = "KEY_SDK_NAME"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_TRACKER = "KEY_TRACKER"
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_FLUSH_EVENTS = "KEY_FLUSH_EVENTS"

        internal fun createPostWorkerData(analyticsConfiguration: AnalyticsConfiguration, isFlushEvent: Boolean = false) : Data {
            return workDataOf(
                KEY_API_KEY to analyticsConfiguration.apiKey,
                KEY_URL to analyticsConfiguration.url,
                KEY_SDK_NAME to analyticsConfiguration.sdkName,
                KEY_MINIMUM_QUEUE_SIZE to analyticsConfiguration.minimumQueueSize,
                KEY_MAXIMUM_QUEUE_SIZE to analyticsConfiguration.maximumQueueSize,
                KEY_TRACKER to analyticsConfiguration.tracker.toString(),
                KEY_FLUSH_EVENTS to isFlushEvent
            )
        }
    }

    override fun doWork(): Result {
        val urlString = inputData.getString(KEY_URL)
        val apiToken = inputData.getString(KEY_API_KEY)
        // Missing strings fall back to empty values and missing sizes to the configuration
        // defaults, so absent keys alone do not fail the work.
        val sdkName = inputData.getString(KEY_SDK_NAME) ?: ""
        val minimumQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, AnalyticsConfiguration.DEFAULT_MINIMUM_QUEUE_SIZE)
        val maximumQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, AnalyticsConfiguration.DEFAULT_MAXIMUM_QUEUE_SIZE)
        val tracker = inputData.getString(KEY_TRACKER) ?: ""
        val flushEvents = inputData.getBoolean(KEY_FLUSH_EVENTS, false)

        if (maximumQueueSize <= 0) {
            return Result.failure()
        } else {
            // The batch is capped at maximumQueueSize; for example, 120 unsynced events with a
            // maximum of 50 posts 50 and leaves 70 stored.
            val events = AnalyticsEventRepository[applicationContext].retrieveUnsyncedEvents(sdkName).take(maximumQueueSize)

            // Below the minimum batch size, only a flush of a non-empty queue is posted
            if (events.size < minimumQueueSize && (!flushEvents || events.isEmpty())) {
                // For example, with a minimum of 10 and 3 queued events, the run posts only when
                // flushEvents is true; with 0 events it never posts.
                return Result.failure()
            }

            var response: ResponseItem? = null
            // doWork is synchronous, so the gateway call runs inside runBlocking and blocks the
            // worker thread; any exception is logged and leaves response null.
            runBlocking {
                try {
                    val httpGateway = HttpGatewayInterface.get()
                    response = httpGateway.createHttpPostRequest(
                        urlString ?: "",
                        apiToken ?: "",
                        tracker,
                        events
                    )
                } catch (e: Exception) {
                    Logger.e("Analytics WorkManager", "error posting http request", e)
                }
            }

            // A null response, a null status code or an unsuccessful status all count as failure.
            val success = response?.statusCode?.isSuccessful() ?: false

            return if (success) {
                // Deletes exactly the posted batch, so events stored while the request ran stay in
                // the repository.
                AnalyticsEventRepository[applicationContext].deleteEvents(events)
                Result.success()
            } else {
                Result.failure()
            }
        }
    }
}
