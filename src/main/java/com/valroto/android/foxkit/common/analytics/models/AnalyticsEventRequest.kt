/*
 * Describes one analytics event as a Gson-mapped request body: ten required fields identify when
 * the event happened and which app, SDK, device and environment sent it, while nullable fields
 * carry event, exception, HTTP and queue details.
 */
package com.valroto.android.foxkit.common.analytics.models

import com.google.gson.annotations.SerializedName

data class AnalyticsEventRequest(
    @SerializedName("eventTimestampUTC") val eventTimestampUTC: Long,
    @SerializedName("appName") val appName: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("sdkName") val sdkName: String,
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("sdkPlatform") val sdkPlatform: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("device") val device: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("environment") val environment: String,
    @SerializedName("event") val event: String? = null,
    @SerializedName("eventType") val eventType: String? = null,
    @SerializedName("eventSubType") val eventSubType: String? = null,
    @SerializedName("exceptionType") val exceptionType: String? = null,
    @SerializedName("exceptionSubType") val exceptionSubType: String? = null,
    @SerializedName("exceptionMessage") val exceptionMessage: String? = null,
    @SerializedName("customErrorCode") val customErrorCode: String? = null,
    @SerializedName("httpCode") val httpCode: Int? = null,
    @SerializedName("httpMessage") val httpMessage: String? = null,
    @SerializedName("httpResponseTimeMs") val httpResponseTimeMs: Long? = null,
    @SerializedName("baseURL") val baseUrl: String? = null,
    @SerializedName("urlPath") val urlPath: String? = null,
    @SerializedName("fullUrl") val fullUrl: String? = null,
    @SerializedName("qosQueueDepth") val qosQueueDepth: Int? = null,
    @Transient val id: Long = -1L
)
