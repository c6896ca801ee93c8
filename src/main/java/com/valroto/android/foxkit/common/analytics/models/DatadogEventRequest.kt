/*
 * Models one Datadog event as a Gson-serialized body, where each @SerializedName maps a property
 * to a Datadog attribute key, dotted keys included; every field except ddSource and ddTags is
 * optional and defaults to null, so callers fill only what applies.
 */
package com.valroto.android.foxkit.common.analytics.models

import com.google.gson.annotations.SerializedName

data class DatadogEventRequest(
    @SerializedName("ddsource")
    val ddSource: String,
    @SerializedName("ddtags")
    val ddTags: String,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("message")
    val httpMessage: String? = null,
    @SerializedName("http.status_code")
    val httpCode: Int? = null,
    @SerializedName("http.url")
    val fullUrl: String? = null,
    @SerializedName("http.url_details.path")
    val urlPath: String? = null,
    @SerializedName("error.message")
    val exceptionMessage: String? = null,
    @SerializedName("error.kind")
    val exceptionType: String? = null,
    @SerializedName("error.subtype")
    val exceptionSubType: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("qosQueueDepth")
    val qosQueueDepth: Int? = null,
    @Transient
    val id: Long = -1L
)
