/*
 * Provides one lazily built Room database per process for stored events, reached by invoking the
 * companion with a Context and exposing the event DAO.
 */
package com.valroto.android.foxkit.common.newrelic.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

private const val NEW_RELIC_EVENTS_DB = "new-relic-events.db"

@Database(
    entities = [NewRelicEventEntity::class],
    version = 4,
    exportSchema = false
)

internal abstract class NewRelicDatabase : RoomDatabase() {
    abstract fun newRelicEventDao(): NewRelicEventDao

    companion object {
        const val NEW_RELIC_EVENT_TABLE_NAME = "NEW_RELIC_EVENTS_TABLE"

        @Volatile
        private var instance: NewRelicDatabase? = null
        private val LOCK = Any()

        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {

            // The second null check inside the lock stops two threads that both saw null from
            // building two databases, while the volatile field lets later callers skip locking.
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * A version change with no migration drops and recreates the table, so stored events are
         * lost.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context,
            NewRelicDatabase::class.java,
            NEW_RELIC_EVENTS_DB
        ).fallbackToDestructiveMigration()
            .build()
    }
}
