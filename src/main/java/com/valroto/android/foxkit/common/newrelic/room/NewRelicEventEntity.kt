/*
 * Defines one event row: context fields are required non-null columns, while event, exception and
 * HTTP fields default to null so one table holds every kind.
 */
package com.valroto.android.foxkit.common.newrelic.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A flattened event record stored by Room in the New Relic events table.
 */
@Entity(tableName = NewRelicDatabase.NEW_RELIC_EVENT_TABLE_NAME)
internal data class NewRelicEventEntity constructor(
    val eventTimestampUTC: Long,
    val appName: String,
    val appVersion: String,
    val sdkName: String,
    val sdkVersion: String,
    val sdkPlatform: String,
    val platform: String,
    val deviceModel: String,
    val osVersion: String,
    val eventType: String? = null,
    val eventSubType: String? = null,
    val exceptionType: String? = null,
    val exceptionSubType: String? = null,
    val exceptionMessage: String? = null,
    val customErrorCode: String? = null,
    val httpCode: Int? = null,
    val httpResponseTimeMs: Long? = null,
    val baseUrl: String? = null,
    val urlPath: String? = null,
    val fullUrl: String? = null,
    val qosQueueDepth: Int? = null
) {
    /**
     * Left at 0 on insert so Room assigns the next key; declared in the body, it is excluded from
     * equals, hashCode, toString and copy, so copies reset it to 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

}
