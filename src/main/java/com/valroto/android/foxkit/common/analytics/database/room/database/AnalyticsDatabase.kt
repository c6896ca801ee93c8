/*
 * Defines a Room database of analytics event entities and hands out one shared instance per
 * process through the companion's invoke, built lazily with double-checked locking.
 */
package com.valroto.android.foxkit.common.analytics.database.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsEventDao
import com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity

@Database(
    entities = [(AnalyticsEventEntity::class)],
    version = 5,
    exportSchema = false
)
abstract class AnalyticsDatabase : RoomDatabase() {

    companion object {

        const val ANALYTICS_EVENT_TABLE_NAME = "ANALYTICS_EVENTS_TABLE"

        @Volatile
        private var instance: AnalyticsDatabase? = null

        private val LOCK = Any()

        /**
         * The unlocked read skips synchronizing once the database is built. The second null check
         * inside the lock stops two threads that both saw null from each building a database.
         */
        operator fun invoke(context: Context) =
            instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * When the stored schema version has no migration path to version 5, Room drops and
         * recreates the tables, so stored events are lost.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AnalyticsDatabase::class.java, "analytics-events.db")
                .fallbackToDestructiveMigration()
                .build()
    }

    abstract fun analyticsEventDao(): AnalyticsEventDao
}
