/*
 * Room row for favorite_table, keyed by the non-null favoriteId while every other column is
 * nullable; the dateCreated and dateModified columns surface in Kotlin as created and modified.
 */
package com.valroto.android.foxkit.profile.api.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_table")
data class FavoriteEntity(
        @PrimaryKey
        @ColumnInfo(name = "favoriteId")
        var favoriteId: String = "",
        @ColumnInfo(name = "id")
        var id: String? = null,
        @ColumnInfo(name = "favoriteType")
        var favoriteType: String? = null,
        @ColumnInfo(name = "userId")
        var userId: String? = null,
        @ColumnInfo(name = "dateCreated")
        var created: Long? = null,
        @ColumnInfo(name = "dateModified")
        var modified: Long? = null,
        @ColumnInfo(name = "isDeleted")
        var isDeleted: Boolean? = null
)
