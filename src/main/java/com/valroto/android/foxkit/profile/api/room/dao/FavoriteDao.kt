package com.valroto.android.foxkit.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity

/**
 * The cached favorites: rows are written one at a time, and every change shows in the LiveData.
 */
@Dao
interface FavoriteDao {

    /**
     * A row with the same key replaces the cached one, so newer server data takes its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favoriteEntity: FavoriteEntity)

    @Delete
    fun delete(favoriteEntity: FavoriteEntity)

    @Query("DELETE FROM favorite_table")
    fun deleteAll()

    @get:Query("SELECT * FROM favorite_table")
    val getFavoritesLiveData: LiveData<List<FavoriteEntity>>
}
