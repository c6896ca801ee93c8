/*
 * Stores, lists and deletes analytics events through AnalyticsEventDao, running each conversion
 * through one AnalyticsEventAdapter. newInstance builds the DAO from an AnalyticsDatabase created
 * on the application context. persistEvent is the only method that catches exceptions; DAO
 * failures in the other methods reach the caller.
 */
package com.valroto.android.foxkit.common.analytics.database.room.repository

import android.content.Context

import com.valroto.android.foxkit.common.analytics.client.AnalyticsEventRepository
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsEventDao
import com.valroto.android.foxkit.common.analytics.database.room.database.AnalyticsDatabase
import com.valroto.android.foxkit.common.analytics.database.room.internal.adapter.AnalyticsEventAdapter
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.logger.Logger

internal class AnalyticsEventDatabaseRepository(
    private val analyticsEventDao: AnalyticsEventDao,
) : AnalyticsEventRepository {

    private val analyticsEventAdapter = AnalyticsEventAdapter()

    /**
     * Insert failures are logged under the "Common" tag and swallowed, so callers never learn that
     * an event was lost.
     */
    override fun persistEvent(event: AnalyticsEventRequest) {
        try {
            analyticsEventDao.insertEvent(event = analyticsEventAdapter.adaptToEventEntity(event, true))
        } catch (ex: Exception) {
            Logger.e("Common", ex.message ?: "", ex)
        }
    }

    /**
     * Every returned request is given the total row count for this sdkName as its queue size. For
     * example, three unsynced rows give each SDK error event a qosQueueDepth of 3, and usage
     * events get null.
     */
    override fun retrieveUnsyncedEvents(sdkName: String): List<AnalyticsEventRequest> {
        val eventEntityList = analyticsEventDao.getAllEventEntities(sdkName)
        val size = eventEntityList.size
        return eventEntityList
            .map { entity -> analyticsEventAdapter.adaptToEventRequest(entity, size) }
            .toList()
    }

    /**
     * Passing false keeps each request's id on the entity, so the DAO receives the ids of existing
     * rows.
     */
    override fun deleteEvents(events: List<AnalyticsEventRequest>) {
        val eventsEntity = events
            .map { event -> analyticsEventAdapter.adaptToEventEntity(event, false) }
        analyticsEventDao.deleteEvents(eventList = eventsEntity)
    }

    override fun deleteAllEvents() {
        analyticsEventDao.deleteAllEvents()
    }

    companion object {

        fun newInstance(context: Context): AnalyticsEventDatabaseRepository {
            // The database is built on the application context, not on the context the caller
            // passed in.
            val analyticsDatabase = AnalyticsDatabase(context.applicationContext)
            val analyticsEventDao = analyticsDatabase.analyticsEventDao()
            return AnalyticsEventDatabaseRepository(analyticsEventDao = analyticsEventDao)
        }
    }
}
