/*
 * Room access to the New Relic events table: single inserts, per-SDK reads by ascending id, and
 * deletes by entity or of all rows.
 */
package com.valroto.android.foxkit.common.newrelic.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Insert, query and delete operations on the New Relic events table.
 */
@Dao
internal interface NewRelicEventDao {
    @Insert
    fun insertEvent(event: NewRelicEventEntity)

    /**
     * LIKE lets % and _ in sdk match as wildcards.
     */
    @Query("SELECT * FROM NEW_RELIC_EVENTS_TABLE WHERE sdkName LIKE :sdk ORDER BY id asc")
    fun getAllEventEntities(sdk: String): List<NewRelicEventEntity>

    @Delete
    fun deleteEvents(events: List<NewRelicEventEntity>)

    @Query("DELETE FROM NEW_RELIC_EVENTS_TABLE")
    fun deleteAllEvents()
}
