package com.valroto.android.foxkit.common.newrelic

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.newrelic.models.NewRelicConfiguration
import kotlinx.coroutines.runBlocking

/**
 * This Worker checks certain attributes in the incoming InputData to determine if it should push a given batch
 * to New Relic or not.  It fetches a series of stored event logs from the EventRepository, and posts them synchronously.
 * If can batch the event logs all together, but maximizing the incoming query parameters and consuming a smaller number
 * of event logs if necessary.
 */
internal class NewRelicPostWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        @VisibleForTesting
        const val KEY_URL = "KEY_URL"

        @VisibleForTesting
        const val KEY_API_KEY = "KEY_API_KEY"

        @VisibleForTesting
        const val KEY_SDK_NAME = "KEY_SDK_NAME"

        @VisibleForTesting
        const val KEY_MINIMUM_QUEUE_SIZE = "KEY_MINIMUM_QUEUE_SIZE"

        @VisibleForTesting
        const val KEY_MAXIMUM_QUEUE_SIZE = "KEY_MAXIMUM_QUEUE_SIZE"

        @VisibleForTesting
        const val KEY_FLUSH_EVENTS = "KEY_FLUSH_EVENTS"

        /**
         * Packs the configuration into work input under the keys doWork reads. doWork reads the
         * queue sizes with getInt, so they must be stored as Int or its defaults apply.
         */
        fun createPostWorkerData(
            newRelicConfiguration: NewRelicConfiguration,
            isFlushEvent: Boolean = false,
        ): Data {
            return Data.Builder().apply {
                listOf(
                    Pair(KEY_API_KEY, newRelicConfiguration.key),
                    Pair(KEY_URL, newRelicConfiguration.url),
                    Pair(KEY_SDK_NAME, newRelicConfiguration.sdkName),
                    Pair(KEY_MINIMUM_QUEUE_SIZE, newRelicConfiguration.minimumQueueSize),
                    Pair(KEY_MAXIMUM_QUEUE_SIZE, newRelicConfiguration.maximumQueueSize),
                    Pair(KEY_FLUSH_EVENTS, isFlushEvent)
                ).forEach {
                    put(it.first, it.second)
                }
            }.build()
        }
    }

    /**
     * Fails without posting when the maximum is not positive or too few events are queued. Events
     * are deleted only after a successful status, so a failed batch stays stored for a later run.
     */
    override fun doWork(): Result {
        val url = inputData.getString(KEY_URL)
        val apiKey = inputData.getString(KEY_API_KEY)
        val sdkName = inputData.getString(KEY_SDK_NAME) ?: ""
        // These defaults, 5 minimum and 20 maximum, apply only when the key is missing or holds a
        // non-Int value.
        val minimumQueueSize = inputData.getInt(KEY_MINIMUM_QUEUE_SIZE, 5)
        val maximumQueueSize = inputData.getInt(KEY_MAXIMUM_QUEUE_SIZE, 20)
        val flushEvents = inputData.getBoolean(KEY_FLUSH_EVENTS, false)
        if (maximumQueueSize <= 0) return Result.failure()

        val events = NewRelicEventRepository.get(applicationContext)
            .retrieveUnsyncedEvents(sdkName)
            .take(maximumQueueSize)

        // A flush posts whatever is queued even below the minimum, but never an empty batch. With
        // minimum 5 and 3 events, a flush posts 3 and a non-flush run fails.
        if (events.size < minimumQueueSize && (!flushEvents || events.isEmpty())) {
            // This happens if the repository does not have sufficient events to queue up.
            return Result.failure()
        }

        var response: ResponseItem? = null
        runBlocking {
            try {
                // A missing url or key becomes an empty string rather than failing early. Any
                // exception is logged and leaves response null, which maps to failure.
                response = NewRelicGateway.get().createHttpPostRequest(url ?: "", apiKey ?: "", events)
            } catch (e: Exception) {
                Logger.e("New Relic WorkManager", "error posting http request", e)
            }
        }

        val responseStatusCode = response?.statusCode
        return when {
            responseStatusCode == null -> Result.failure()
            responseStatusCode.isSuccessful() -> {
                // Deletes only the batch just posted, at most maximumQueueSize events, not every
                // unsynced event.
                NewRelicEventRepository.get(applicationContext).deleteEvents(events)
                Result.success()
            }
            else -> Result.failure()
        }
    }
}
