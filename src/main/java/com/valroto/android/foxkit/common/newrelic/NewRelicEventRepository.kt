/*
 * Declares storage for pending New Relic events and keeps one process-wide instance, created
 * lazily as the database-backed implementation.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest

interface NewRelicEventRepository {
    fun persistEvent(event: NewRelicEventRequest)
    fun retrieveUnsyncedEvents(sdkName: String): List<NewRelicEventRequest>
    fun deleteEvents(events: List<NewRelicEventRequest>)
    fun deleteAllEvents()

    companion object {

        private val LOCK = Any()

        @Volatile
        private var INSTANCE: NewRelicEventRepository? = null

        // Uses double-checked locking. The volatile read skips the lock once the instance is set,
        // and the second check inside the lock stops two threads from each building a database
        // repository. The context is used only on the first successful call.
        fun get(context: Context): NewRelicEventRepository {
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: NewRelicEventDatabaseRepository.newInstance(context).also {
                    INSTANCE = it
                }
            }
        }

        @VisibleForTesting
        fun set(implementation: NewRelicEventRepository) {
            INSTANCE = implementation
        }
    }

}
