/*
 * Entry point to the local cache: calling AppDatabase(context) returns a shared instance, built on
 * first use, whose bookmarkDao and favoriteDao give access to the two tables.
 */
package com.valroto.android.foxkit.profile.api.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.dao.FavoriteDao
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity

/**
 * The profile cache of bookmarks and favorites, one database per process. It only mirrors server
 * data, so a schema change drops it rather than migrating.
 */
@Database(
    entities = [BookmarkEntity::class, FavoriteEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun favoriteDao(): FavoriteDao

    companion object {

        @Volatile
        private var instance: AppDatabase? = null

        private val LOCK = Any()

        /**
         * The lock-free first read returns once instance is set; the second check inside the lock
         * stops two threads that both saw null from each building a database. Contexts passed
         * after that are ignored.
         */
        operator fun invoke(context: Context) =
            instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, "foxkit-profile.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
