/*
 * Builds the authentication header map for an analytics request, choosing the header name from the
 * tracker string.
 */
package com.valroto.android.foxkit.common.analytics.gateway

import com.valroto.android.foxkit.common.analytics.enums.Tracker
import java.util.HashMap

class AnalyticsHeaderFactory {

    fun createRequiredHeaders(apiKey: String, tracker: String): HashMap<String, String> {
        val requiredHeaders = HashMap<String, String>()
        // Matches the enum's string form; every other tracker value, unknown ones included, falls
        // to DD-API-KEY.
        if (tracker == Tracker.NEW_RELIC.toString()) {
            requiredHeaders["X-Insert-Key"] = apiKey
        } else {
            requiredHeaders["DD-API-KEY"] = apiKey
        }

        return requiredHeaders
    }
}
