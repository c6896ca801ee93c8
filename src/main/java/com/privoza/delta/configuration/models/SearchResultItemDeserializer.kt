/*
 * Gson deserializer that turns one search result JSON object into a SearchResultItemType. A null
 * element, JSON null, array or primitive yields the default-constructed item instead of failing. A
 * missing field falls back to an empty list, false or an empty string, and a "video" type is
 * narrowed using its dotted data location path.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class SearchResultItemDeserializer : JsonDeserializer<SearchResultItemType> {
    private val KEY_DATA_LOCATION = "dataLocation"
    private val KEY_DISPLAY = "display"
    private val KEY_HEADING = "heading"
    private val KEY_TYPE = "type"
    private val JSON_PATH_DELIMITER = "."

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): SearchResultItemType {

        if (json != null) {
            // Only objects reach parsing, so asJsonObject is never called on an element kind it
            // would throw on.
            if (isInvalidJsonObject(json)) return SearchResultItemType()
            else return parseSearchResultItemType(json.asJsonObject)
        }

        return SearchResultItemType()
    }

    private fun parseSearchResultItemType(jsonObject: JsonObject?): SearchResultItemType {
        var searchResultItemType: SearchResultItemType? = null

        jsonObject?.let {
            // 1. grab specific fields of interest
            val dataLocation = jsonObject.get(KEY_DATA_LOCATION)?.asString?.split(
                JSON_PATH_DELIMITER) ?: listOf()
            val display = jsonObject.get(KEY_DISPLAY)?.asBoolean ?: false
            val heading = jsonObject.get(KEY_HEADING)?.asString ?: ""
            var type = jsonObject.get(KEY_TYPE)?.asString ?: ""

            // 2. create search result item
            if (type == "video") { // type for search vod
                if (dataLocation.contains("clip")) {
                    type = "clip"
                } else if (dataLocation.contains("fullEpisode")) {
                    type = "fullEpisode"
                }
            }
            searchResultItemType = SearchResultItemType(dataLocation, display, heading, type)
        }

        return searchResultItemType ?: SearchResultItemType()
    }

    private fun isInvalidJsonObject(json: JsonElement?): Boolean =
        json?.isJsonArray == true || json?.isJsonNull == true || json?.isJsonPrimitive == true
}
