/*
 * Stores New Relic event requests in a Room table through a DAO, using one adapter instance to
 * convert between request objects and entities. Events are written one at a time as they arrive,
 * read back per SDK name for sending, and removed either as a given list or all at once.
 */
package com.valroto.android.foxkit.common.newrelic

import android.content.Context

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.foxkit.common.newrelic.room.NewRelicDatabase
import com.valroto.android.foxkit.common.newrelic.room.NewRelicEventAdapter
import com.valroto.android.foxkit.common.newrelic.room.NewRelicEventDao

private const val TAG = "New Relic Room"

internal class NewRelicEventDatabaseRepository(
        private val newRelicEventDao: NewRelicEventDao
): NewRelicEventRepository {

    private val eventAdapter = NewRelicEventAdapter()

    /**
     * Any exception from adapting or inserting is logged and swallowed. A failed write loses that
     * event without failing the caller.
     */
    override fun persistEvent(event: NewRelicEventRequest) {
        try {
            val eventEntity = eventAdapter.adaptToEventEntity(
                event,
                true
            )
            newRelicEventDao.insertEvent(eventEntity)

        } catch (exception: Exception) {
            Logger.e(TAG, exception.message ?: "", exception)
        }
    }

    /**
     * Every request built from one query gets the same count, which is the total number of rows
     * read. For example, three stored events yield three requests, each given 3.
     */
    override fun retrieveUnsyncedEvents(sdkName: String): List<NewRelicEventRequest> {
        val eventEntities = newRelicEventDao.getAllEventEntities(sdkName)

        return eventEntities.map { eventEntity ->
            eventAdapter.adaptToEventRequest(
                eventEntity,
                eventEntities.size
            )
        }.toList()
    }

    override fun deleteEvents(events: List<NewRelicEventRequest>) {
        val eventEntities = events.map { event ->
            eventAdapter.adaptToEventEntity(event)
        }

        newRelicEventDao.deleteEvents(eventEntities)
    }

    override fun deleteAllEvents() {
        newRelicEventDao.deleteAllEvents()
    }

    companion object {

        fun newInstance(context: Context): NewRelicEventDatabaseRepository {
            return NewRelicEventDatabaseRepository(
                NewRelicDatabase(context.applicationContext).newRelicEventDao()
            )
        }

    }
}
