/*
 * Builds a GetEntitlementsResponse from a JSON object by parsing each member of its entitlements
 * object into an EntitlementsItem keyed by the member's name, or returns the no-argument response
 * when that member is missing.
 */
package com.valroto.android.foxkit.auth.api.utils

import com.valroto.android.foxkit.auth.api.responses.EntitlementsItem
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class EntitlementsDeserializer : JsonDeserializer<GetEntitlementsResponse> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GetEntitlementsResponse {
        val asJsonObject = json.asJsonObject
        if (asJsonObject.has("entitlements")) {
            // This throws if entitlements is present but is not an object, such as null or an
            // array.
            val allData = asJsonObject.get("entitlements").asJsonObject.entrySet()
            val allParsedData = HashMap<String, EntitlementsItem>()
            for ((key, value) in allData) {
                // Passing each value to context lets any adapter registered for EntitlementsItem
                // handle it.
                allParsedData[key] = context.deserialize(value, EntitlementsItem::class.java)
            }
            return GetEntitlementsResponse(allParsedData)
        }
        return GetEntitlementsResponse()
    }
}
