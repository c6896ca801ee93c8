package com.valroto.android.foxkit.common.analytics.client

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.common.analytics.database.room.repository.AnalyticsEventDatabaseRepository
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest

interface AnalyticsEventRepository {
    /**
     * Persist an event which needs to be synced.
     *
     * @param event event details to store.
     */
    fun persistEvent(event: AnalyticsEventRequest)

    /**
     * Fetch unsynced events from the database for provided `sdkName`
     *
     * @param sdkName sdk name for which all unsynced events needs to be fetched.
     * @return [List] list of unsynced event.
     */
    fun retrieveUnsyncedEvents(sdkName: String): List<AnalyticsEventRequest>

    /**
     * Deletes only the events provided.  Ensure you use the same `sdkName` to retrieve the prior set of records.
     *
     * @param events
     */
    fun deleteEvents(events: List<AnalyticsEventRequest>)

    /**
     * Deletes all records from the AnalyticsEvent table
     *
     */
    fun deleteAllEvents()

    companion object {
        @Volatile
        private var INSTANCE: AnalyticsEventRepository? = null

        private val LOCK = Any()

        // Double-checked locking. @Volatile makes a finished instance visible to other threads.
        // The second null check inside the lock stops two racing threads from each creating a
        // database repository.
        operator fun get(context: Context): AnalyticsEventRepository = INSTANCE ?: synchronized(LOCK) {
            INSTANCE ?: AnalyticsEventDatabaseRepository.newInstance(context).also {
                INSTANCE = it
            }
        }

        // Replaces the shared instance without taking the lock. Every later get returns this
        // implementation.
        @VisibleForTesting
        fun set(implementation: AnalyticsEventRepository) {
            INSTANCE = implementation
        }
    }
}
