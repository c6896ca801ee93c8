package com.valroto.android.foxkit.common.analytics.models

/**
 * The Datadog tags of one event, serialized by Gson and flattened to "key:value,..." form. The
 * field names are the tag keys; a null field is left out.
 */
data class DatadogTags(
    val environment: String,
    val sdkName: String,
    val sdkVersion: String,
    val eventType: String,
    val eventSubType: String? = null,
    val eventTimestampUTC: Long,
    val appName: String,
    val appVersion: String,
    val platform: String,
    val device: String,
    val osVersion: String,
    val sdkPlatform: String,
    val version: String,
    val httpResponseTimeMs: Long? = null
)
