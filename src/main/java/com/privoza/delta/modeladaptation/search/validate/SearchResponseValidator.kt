/*
 * Implements those checks by turning away null and every other JSON kind before requiring the
 * wanted one.
 */
package com.privoza.delta.modeladaptation.search.validate

import com.google.gson.JsonElement

internal class SearchResponseValidator : SearchResponseValidating {

    /**
     * Returns false for a Kotlin null and for JsonNull, primitives and arrays, so only a
     * JsonObject passes.
     */
    override fun isValidContentObject(jsonElement: JsonElement?): Boolean =
        jsonElement != null &&
                !jsonElement.isJsonPrimitive &&
                !jsonElement.isJsonArray &&
                !jsonElement.isJsonNull &&
                jsonElement.isJsonObject


    override fun isValidContentArray(jsonElement: JsonElement?): Boolean =
        jsonElement != null &&
                !jsonElement.isJsonPrimitive &&
                !jsonElement.isJsonObject &&
                !jsonElement.isJsonNull &&
                jsonElement.isJsonArray
}
