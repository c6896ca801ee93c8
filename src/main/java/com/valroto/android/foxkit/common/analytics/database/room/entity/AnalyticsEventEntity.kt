/*
 * Defines one stored analytics event as a Room row: app, SDK, device and environment fields are
 * required, while event, exception, HTTP and queue-depth details default to null when not
 * captured.
 */
package com.valroto.android.foxkit.common.analytics.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room derives each column name from its property name, since no other field carries a ColumnInfo
 * name.
 */
@Entity(tableName = "ANALYTICS_EVENTS_TABLE")
data class AnalyticsEventEntity(

    val eventTimestampUTC : Long,
    val appName : String,
    val appVersion: String,
    val sdkName: String,
    val sdkVersion: String,
    val sdkPlatform: String,
    val platform: String,
    val deviceModel: String,
    val osVersion: String,
    val environment: String,
    val event: String? = null,
    val eventType: String? = null,
    val eventSubType: String? = null,
    val exceptionType: String? = null,
    val exceptionSubType: String? = null,
    val exceptionMessage: String? = null,
    val customErrorCode: String? = null,
    val httpCode: Int? = null,
    val httpMessage: String? = null,
    val httpResponseTimeMs: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
    val qosQueueDepth: Int? = null,

) {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert. Because
     * id sits outside the constructor, data-class equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
