/*
 * Declares the bookmark repository contract and keeps one shared instance of it. get builds a
 * BookmarkDatabaseRepository under a lock on first use and returns that same object afterwards,
 * while set lets tests put another implementation in its place.
 */
package com.valroto.android.foxkit.profile.api.room.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.profile.api.room.dao.BookmarkDao
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.enums.Enum.DatabaseOperation

/**
 * <p>Bookmark repository interface.</p>
 */
interface BookmarkRepositoryInterface {

    /**
     * <p>Perform database operation.</p>
     */
    fun performDatabaseOperation(operation: DatabaseOperation, bookmarkEntity: BookmarkEntity? = null)

    val bookmarksDao: BookmarkDao

    companion object {

        /**
         * <p>Get [BookmarkRepositoryInterface] instance.</p>
         */
        fun get(context: Context): BookmarkRepositoryInterface {
            // The unlocked read is the fast path; the second read inside synchronized stops two
            // racing threads from each building a repository. Contexts passed after the first call
            // are ignored.
            return instance
                ?: synchronized(
                    LOCK
                ) {
                    instance
                        ?: BookmarkDatabaseRepository.instance(context).also { instance = it }
                }
        }

        @VisibleForTesting
        fun set(bookmarkRepositoryInterface: BookmarkRepositoryInterface) {
            // Written without LOCK; calling this before get makes get return this object.
            instance = bookmarkRepositoryInterface
        }

        /**
         * Volatile makes a value written by one thread visible to the unlocked read in get.
         */
        @Volatile
        private var instance: BookmarkRepositoryInterface? = null
        private val LOCK = Any()
    }

}
