package com.privoza.delta.analytics.data

import android.net.Uri
import android.util.ArrayMap
import com.privoza.delta.analytics.utilities.AnalyticsLogger

/**
 * Deeplink data will handle any callback from the App's universal tracking code as well as
 * any content an app might send to the deep link.
 */
data class DeepLinkData(private val deeplinkUri: Uri?) {

    /**
     * Parsed once at construction, and only deeplinkUri takes part in equals and hashCode.
     */
    private var universalLinkCmpValues: ArrayMap<String, String>? = parseUniversalTrackingCodeMap(deeplinkUri)

    /**
     * Get the deeplink query parameter.
     * @param query the string query to get.
     */
    fun getQueryParameterValue(query: String): String? {
        return deeplinkUri?.getQueryParameter(query)
    }

    /**
     * Parses universal link tracking code campaign variables from URI using the cmpid param
     * @param deepLinkUri URI with cmpid param
     * @return returns universal tracking code map
     */
    private fun parseUniversalTrackingCodeMap(deepLinkUri: Uri?): ArrayMap<String, String>? {
        // Null when cmpid is absent, unlike an empty map when every pair is malformed.
        deepLinkUri?.getQueryParameter("cmpid")?.let { cmpid ->
            val strings = cmpid.split("::").dropLastWhile { it.isEmpty() }.toTypedArray()
            val map = ArrayMap<String, String>()
            strings.forEach { cmp ->
                val keyValue = cmp.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                // "a=1::b=2" yields a→1, b→2. "a", "a=" and "a=1=2" are logged and skipped.
                if (keyValue.size == 2) {
                    // On duplicate keys the later pair wins.
                    map.put(keyValue[0], keyValue[1])
                } else {
                    AnalyticsLogger.e("There was an error parsing Universal Link Tracking Code Campaign Variables")
                    AnalyticsLogger.w("String %s: is not properly formatted", cmp)
                }
            }
            return map
        }

        return null
    }

    /**
     * Get universal tracking code value for a key, null if key not found or cmpid not present
     * @param key
     * @return value from map with key
     */
    fun getUniversalLinkValue(key: String): String? {
        // Null both for an unknown key and for a missing cmpid.
        return universalLinkCmpValues?.get(key)
    }
}
