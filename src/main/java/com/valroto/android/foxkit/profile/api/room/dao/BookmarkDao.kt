package com.valroto.android.foxkit.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity

/**
 * The cached bookmarks: rows are written one at a time, and every change shows in the LiveData.
 */
@Dao
interface BookmarkDao {

    /**
     * A row with the same key replaces the cached one, so newer server data takes its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmarkEntity: BookmarkEntity)

    @Delete
    fun delete(bookmarkEntity: BookmarkEntity)

    @Query("DELETE FROM bookmark_table")
    fun deleteAll()

    @get:Query("SELECT * FROM bookmark_table")
    val getBookmarksLiveData: LiveData<List<BookmarkEntity>>
}
