/*
 * Gson deserializers that build CollectionTitleCta and Destination by hand from JSON objects.
 * Input that is null or not an object gives null instead of an error. The nested destination is
 * handed back to the Gson context as a Destination, so whichever adapter is registered for
 * Destination builds it. For panelId, both a plain value and an object with an "id" field are
 * accepted.
 */
package com.privoza.delta.network.model.shared

import com.privoza.delta.common.extension.deserialize
import com.privoza.delta.common.extension.safelyParseAsString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class CollectionTitleCtaDeserializer : JsonDeserializer<CollectionTitleCta> {
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): CollectionTitleCta? {
        return when {
            // Null JSON and non-object JSON, such as an array or a bare string, both give a null
            // result rather than an exception.
            json == null -> null
            json !is JsonObject -> null
            else -> CollectionTitleCta(
                    destination = json.get("destination")?.deserialize(context, Destination::class.java),
                    label = json.get("label")?.safelyParseAsString(),
                    url = json.get("url")?.safelyParseAsString()
            )
        }
    }

    /**
     * Reads panelId in either of two shapes, {"panelId":"p1"} or {"panelId":{"id":"p1"}}, and
     * reduces both to one string field.
     */
    class DestinationDeserializer : JsonDeserializer<Destination> {
        override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): Destination? {
            return when {
                json == null -> null
                json !is JsonObject -> null
                else -> Destination(
                        panelId = json.get("panelId")?.let { panelIdJson ->
                            if (panelIdJson is JsonObject) {
                                // For the object shape, only the inner "id" member is read and any
                                // other members are ignored.
                                panelIdJson.get("id").safelyParseAsString()
                            } else {
                                panelIdJson.safelyParseAsString()
                            }
                        },
                        filterName = json.get("filterName")?.safelyParseAsString()
                )
            }
        }
    }
}
