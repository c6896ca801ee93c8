/*
 * Declares checks for whether a possibly null Gson element is a JSON object or a JSON array.
 */
package com.privoza.delta.modeladaptation.search.validate

import com.google.gson.JsonElement

interface SearchResponseValidating {

    fun isValidContentObject(jsonElement: JsonElement?): Boolean

    fun isValidContentArray(jsonElement: JsonElement?): Boolean
}
