/*
 * Turns a JSON object into an IapPaymentMethodsMapping by copying each member as a string. JSON
 * null, an array or a primitive each yields null instead.
 */
package com.privoza.delta.configuration.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class IapPaymentMethodsMappingConverter : JsonDeserializer<IapPaymentMethodsMapping> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IapPaymentMethodsMapping? {
        return when {
            json == null || json.isJsonNull -> null
            json.isJsonArray -> null
            json.isJsonObject -> {
                val jsonObject = json.asJsonObject

                val map = mutableMapOf<String, String>()
                jsonObject.entrySet().forEach {
                    // An object value makes Gson throw here. A number or boolean is stored as its
                    // text, so 3 becomes "3".
                    map[it.key] = it.value.asString
                }

                IapPaymentMethodsMapping(map)
            }
            else -> null
        }
    }

}
