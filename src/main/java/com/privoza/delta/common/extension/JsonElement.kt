/*
 * Null-tolerant Gson helpers: deserialize returns null when either the element or the context is
 * null, and the string reader returns a value only for string primitives.
 */
package com.privoza.delta.common.extension

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

fun <T> JsonElement?.deserialize(context: JsonDeserializationContext?, typeOfT: Type): T? {
    return if (this == null || context == null) null else context.deserialize<T>(this, typeOfT)
}

fun JsonElement?.safelyParseAsString(): String? {
    // Numbers and booleans return null here rather than being turned into text by asString.
    return if (this != null && this.isJsonPrimitive && this.asJsonPrimitive.isString) {
        this.asString
    } else null
}
