/*
 * Builds Logos from a Gson element by reading five fixed string keys into a map and collecting the
 * hideNetworkLogosExcept array into a set. Null input, non-object input and empty objects all
 * yield an empty mapping and an empty set. Both helpers read from the same top-level object, so
 * the role keys and the array sit side by side.
 */
package com.privoza.delta.configuration.models

import com.privoza.delta.common.extension.safelyParseAsString
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class LogosDeserializer : JsonDeserializer<Logos> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Logos {
        // Null input skips parsing and returns the defaults.
        if (json == null) {
            return Logos()
        }
        var logoMapping: Map<String, String> = mutableMapOf()
        val hideNetworkLogosExcept = mutableSetOf<String>()
        if (json is JsonObject && json.keySet().isNotEmpty()) {
            logoMapping = createLogoMapping(json)
            // A missing array key gives null from getAsJsonArray, which createLogoWhiteList turns
            // into an empty set.
            hideNetworkLogosExcept.addAll(createLogoWhiteList(json.getAsJsonArray("hideNetworkLogosExcept")))
        }
        return Logos(
            logoMapping = logoMapping,
            hideNetworkLogosExcept = hideNetworkLogosExcept
        )
    }

    private fun createLogoMapping(jsonObject: JsonObject?): Map<String, String> {
        val logoMapping = mutableMapOf<String, String>()
        // All five keys are always present in the result; a null parse result maps to an empty
        // string.
        logoMapping["affiliate"] = jsonObject?.get("affiliate").safelyParseAsString() ?: ""
        logoMapping["affiliateStacked"] = jsonObject?.get("affiliateStacked").safelyParseAsString() ?: ""
        logoMapping["app"] = jsonObject?.get("app").safelyParseAsString() ?: ""
        logoMapping["network"] = jsonObject?.get("network").safelyParseAsString() ?: ""
        logoMapping["playerCurtainRiser"] = jsonObject?.get("playerCurtainRiser").safelyParseAsString() ?: ""

        return logoMapping
    }

    private fun createLogoWhiteList(jsonArray: JsonArray?): Set<String> {
        val hideNetworkLogosExcept = mutableSetOf<String>()
        jsonArray?.asJsonArray?.forEach { element ->
            val name = element.safelyParseAsString()
            // Null and empty names are dropped and the set removes duplicates, so ["abc", "",
            // "abc"] yields {"abc"}.
            if (!name.isNullOrEmpty()) {
                hideNetworkLogosExcept.add(name)
            }
        }

        return hideNetworkLogosExcept
    }
}
