/*
 * Maps one row of the Room table "bookmark_table" to a mutable Kotlin data class, keyed by uid.
 * The row records a video's playback position, watch progress, show and episode details, the
 * client that sent it and several Long timestamps. Every property except uid is nullable.
 */
package com.valroto.android.foxkit.profile.api.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. Some
 * column names differ from their property names: "bookmark" is bookmarkTime, and "userAgent",
 * "ipAddress", "deviceId" and "platform" are plural properties. SQL queries must use the column
 * names. Only watched defaults to false rather than null.
 */
@Entity(tableName = "bookmark_table")
data class BookmarkEntity(

    @PrimaryKey @ColumnInfo(name = "uid")
    var uid : String = "",

    @ColumnInfo(name = "title")
    var title : String? = null,

    @ColumnInfo(name = "format")
    var format : String? = null,

    @ColumnInfo(name = "offset")
    var offset : Int? = null,

    @ColumnInfo(name = "totalCount")
    var totalCount : Int? = null,

    @ColumnInfo(name = "id")
    var id : String? = null,

    @ColumnInfo(name = "videoTitle")
    var videoTitle : String? = null,

    @ColumnInfo(name = "showCode")
    var showCode : String? = null,

    @ColumnInfo(name = "showTitle")
    var showTitle : String? = null,

    @ColumnInfo(name = "bookmark")
    var bookmarkTime : Int? = null,

    @ColumnInfo(name = "videoType")
    var videoType : String? = null,

    @ColumnInfo(name = "season")
    var season : Int? = null,

    @ColumnInfo(name = "episodeNumber")
    var episodeNumber : Int? = null,

    @ColumnInfo(name = "percentWatched")
    var percentWatched : Int? = null,

    @ColumnInfo(name = "watched")
    var watched : Boolean? = false,

    @ColumnInfo(name = "userAgent")
    var userAgents : String? = null,

    @ColumnInfo(name = "ipAddress")
    var ipAddresses : String? = null,

    @ColumnInfo(name = "deviceId")
    var deviceIds : String? = null,

    @ColumnInfo(name = "platform")
    var platforms : String? = null,

    @ColumnInfo(name = "modified")
    var modified : Long? = null,

    @ColumnInfo(name = "videoLength")
    var videoLength : String? = null,

    @ColumnInfo(name = "bookmarkUpdated")
    var bookmarkUpdated : Long? = null,

    @ColumnInfo(name = "pubTimestamp")
    var pubTimestamp : Long? = null,

    @ColumnInfo(name = "created")
    var created : Long? = null,
)
