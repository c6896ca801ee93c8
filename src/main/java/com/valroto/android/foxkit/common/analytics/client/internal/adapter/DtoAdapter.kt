/*
 * Converts analytics event requests into Datadog event requests, copying most fields one-to-one
 * and folding the descriptive fields into one tag string. The public adapt walks the list in
 * order, calls the private extension adapt for each event's tags and picks the status from
 * eventSubType. The tag string is the Gson JSON of DatadogTags with quotes and braces stripped,
 * leaving comma-separated key:value pairs.
 */
package com.valroto.android.foxkit.common.analytics.client.internal.adapter

import com.valroto.android.foxkit.common.analytics.enums.Status
import com.valroto.android.foxkit.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.foxkit.common.analytics.models.DatadogEventRequest
import com.valroto.android.foxkit.common.analytics.models.DatadogTags
import com.google.gson.Gson

/**
 * Every output request gets this value as ddSource.
 */
private const val SOURCE = "foxkit"

/**
 * Adapt [AnalyticsEventRequest] to [DatadogEventRequest]
 *
 * @param events Analytics event request
 *
 * @return Datadog event model
 */

internal fun adapt(events: List<AnalyticsEventRequest>): List<DatadogEventRequest> {
    // Output keeps input order, one entry per event; an empty input list gives an empty result.
    val datadogEventRequest: MutableList<DatadogEventRequest> = ArrayList()
    for (i in events.indices) {
        val tags = events[i].adapt()
        val httpMessage = events[i].httpMessage
        val httpCode = events[i].httpCode
        val fullUrl = events[i].fullUrl
        val urlPath = events[i].urlPath
        val event = events[i].event
        val exceptionMessage = events[i].exceptionMessage
        val exceptionType = events[i].exceptionType
        val exceptionSubType = events[i].exceptionSubType
        // A non-empty eventSubType means INFO; null or "" both mean ERROR. For example,
        // eventSubType "" gives ERROR.
        val status = if ((events[i].eventSubType ?: "").isNotEmpty()) Status.INFO.toString() else Status.ERROR.toString()

        datadogEventRequest.add(
                DatadogEventRequest(
                        ddSource = SOURCE,
                        ddTags = tags,
                        event = event,
                        httpMessage = httpMessage,
                        httpCode = httpCode,
                        fullUrl = fullUrl,
                        urlPath = urlPath,
                        exceptionMessage = exceptionMessage,
                        exceptionType = exceptionType,
                        exceptionSubType = exceptionSubType,
                        status = status
                )
        )
    }
    return datadogEventRequest
}

/**
 * Custom event object model to common event object model
 */

private fun AnalyticsEventRequest.adapt(): String {
    // Uses the same test as the status in adapt, so INFO events carry eventSubType but no response
    // time, while ERROR events carry httpResponseTimeMs, which is 0 when null.
    return if ((this.eventSubType ?: "").isNotEmpty()) {
        val datadogTags = DatadogTags(
                environment = this.environment,
                sdkName = this.sdkName,
                sdkVersion = this.sdkVersion,
                eventType = this.eventType ?: "",
                eventSubType = this.eventSubType ?: "",
                eventTimestampUTC = this.eventTimestampUTC,
                appName = this.appName,
                appVersion = this.appVersion,
                platform = this.platform,
                device = this.device,
                osVersion = this.osVersion,
                sdkPlatform = this.sdkPlatform,
                version = this.sdkVersion
        )
        // Gson leaves out null fields by default, so absent optional values do not appear in the
        // tags.
        val requestBody = Gson().toJson(datadogTags)
        sanitizeJsonStringForTags(requestBody)
    } else {
        val datadogTags = DatadogTags(
                environment = this.environment,
                sdkName = this.sdkName,
                sdkVersion = this.sdkVersion,
                eventType = this.eventType ?: "",
                eventTimestampUTC = this.eventTimestampUTC,
                appName = this.appName,
                appVersion = this.appVersion,
                platform = this.platform,
                device = this.device,
                osVersion = this.osVersion,
                sdkPlatform = this.sdkPlatform,
                version = this.sdkVersion,
                httpResponseTimeMs = this.httpResponseTimeMs ?: 0.toLong()
        )
        val requestBody = Gson().toJson(datadogTags)
        sanitizeJsonStringForTags(requestBody)
    }
}

/**
 * Sanitize json string for datadog tags.
 *
 * @param value as a string.
 */

private fun sanitizeJsonStringForTags(value: String): String {
    // Turns {"a":"b","n":0} into a:b,n:0. Quotes and braces inside values are removed as well.
    return value.replace("\"", "").replace("{", "").replace("}", "")
}
