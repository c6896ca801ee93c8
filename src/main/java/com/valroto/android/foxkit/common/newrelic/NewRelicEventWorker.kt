/*
 * Runs as a WorkManager job that turns one serialized event back into a request and saves it to
 * the shared event repository. createEventData builds the job's input Data by storing the event as
 * Gson JSON under KEY_EVENT_JSON, and doWork reads that same key.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NewRelicEventWorker(
        context: Context,
        params: WorkerParameters
): Worker(context, params) {

    /**
     * Returns failure, which WorkManager does not retry, in three cases: a missing or empty
     * string, JSON that Gson cannot parse, and parsing that yields null, as for the literal text
     * null. Only a successfully parsed event is persisted and reported as success.
     */
    override fun doWork(): Result {
        val eventJson = inputData.getString(KEY_EVENT_JSON)

        if(eventJson.orEmpty().isEmpty()) return Result.failure()

        val tempEvent = try {
            GsonInstrumentation.fromJson(Gson(), eventJson, NewRelicEventRequest::class.java)
        } catch (error: JsonSyntaxException) {
            error.message?.let {
                Logger.e("New Relic WorkManager", it)
            }

            return Result.failure()
        }

        return if(tempEvent != null) {
            NewRelicEventRepository.get(applicationContext).persistEvent(tempEvent)
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {

        @VisibleForTesting
        const val KEY_EVENT_JSON = "KEY_EVENT_JSON"

        fun createEventData(event: NewRelicEventRequest): Data {
            val json = GsonInstrumentation.toJson(Gson(), event)

            return workDataOf(KEY_EVENT_JSON to json)
        }

    }

}
