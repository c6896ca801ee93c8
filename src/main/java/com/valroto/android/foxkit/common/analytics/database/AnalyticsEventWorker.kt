/*
 * Moves a single analytics event through WorkManager into local storage: createEventData
 * serializes the request with Gson into a Data object under KEY_EVENT_JSON, and doWork later reads
 * that string back, rebuilds the request and hands it to AnalyticsEventRepository for persistence.
 * Any missing, empty or unparseable payload ends the work with Result.failure rather than a retry.
 */
package com.valroto.android.foxkit.common.analytics.database

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valroto.android.foxkit.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.logger.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AnalyticsEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        const val KEY_EVENT_JSON = "KEY_EVENT_JSON"

        fun createEventData(event: AnalyticsEventRequest) : Data {
            val eventJson = Gson().toJson(event)
            return workDataOf(
                KEY_EVENT_JSON to eventJson
            )
        }
    }

    override fun doWork(): Result {
        val eventJson = inputData.getString(KEY_EVENT_JSON)

        // An absent key and an empty string both fail here, before Gson is reached.
        if (eventJson.isNullOrEmpty()) return Result.failure()

        val eventRequest = try {
            Gson().fromJson(eventJson, AnalyticsEventRequest::class.java)
        } catch (e: JsonSyntaxException) {
            e.message?.let {
                Logger.e("Analytics WorkManager", it)
            }
            return Result.failure()
        } ?: return Result.failure()

        // Reached only once a non-null request has been parsed.
        AnalyticsEventRepository[applicationContext].persistEvent(eventRequest)

        return Result.success()
    }
}
