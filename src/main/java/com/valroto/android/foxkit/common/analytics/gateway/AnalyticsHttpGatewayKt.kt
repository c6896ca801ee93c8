/*
 * Builds the request URL for each tracker by filling placeholders in a fixed template; JvmName
 * fixes the facade class name as AnalyticsHttpGatewayKt.
 */
@file:JvmName("AnalyticsHttpGatewayKt")

package com.valroto.android.foxkit.common.analytics.gateway

import com.valroto.android.foxkit.common.analytics.enums.Tracker

private const val HEADER_DATADOG_API_KEY = "DD-API-KEY"

private const val HEADER_NEW_RELIC_API_KEY = "X-Insert-Key"

private const val BASE_URL_PLACEHOLDER = "baseUrl"

private const val API_KEY_VALUE_PLACEHOLDER = "apiKeyValue"

private const val API_KEY_PLACEHOLDER = "dd-api-key"

private const val ORIGIN_BROWSER = "dd-evp-origin=browser"

private const val DATADOG_FORMATTED_URL = "$BASE_URL_PLACEHOLDER?$API_KEY_PLACEHOLDER=$API_KEY_VALUE_PLACEHOLDER&$ORIGIN_BROWSER"

// Datadog takes the API key as a query parameter; other trackers use the URL unchanged.
internal fun getUrl(url: String, apiKey: String, tracker: String): String {
    return if (tracker == Tracker.DATADOG.toString()) {
        // Placeholders are filled in order, base URL first: url "U" and key "K" give
        // "U?dd-api-key=K&dd-evp-origin=browser".
        DATADOG_FORMATTED_URL
            .replace(BASE_URL_PLACEHOLDER, url)
            .replace(API_KEY_VALUE_PLACEHOLDER, apiKey)
    } else {
        url
    }
}
