package com.valroto.android.foxkit.common.analytics.database.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity

/**
 * The DAO, which provides the insert, query and delete operations
 * for the analytics events table.
 */
@Dao
interface AnalyticsEventDao {

    @Insert
    fun insertEvent(event: AnalyticsEventEntity)

    /**
     * LIKE treats % and _ in sdkName as wildcards and matches ASCII case-insensitively. Rows come
     * back ordered by id.
     */
    @Query("SELECT * FROM ANALYTICS_EVENTS_TABLE WHERE sdkName LIKE :sdkName ORDER BY id asc")
    fun getAllEventEntities(sdkName: String): List<AnalyticsEventEntity>

    /**
     * Rows are matched by primary key.
     */
    @Delete
    fun deleteEvents(eventList: List<AnalyticsEventEntity>)

    /**
     * Deletes rows for every sdkName.
     */
    @Query("DELETE FROM ANALYTICS_EVENTS_TABLE")
    fun deleteAllEvents()
}
