/*
 * Walks a Gson search response tree with the validator gating every step, then hands the located
 * pieces to the deserializer. getJsonObjectAtLocation finds the object holding results by a key
 * path. getSearchContents reads its member array, and getPaginationInfo reads the view object. A
 * rejected or missing step yields null, an empty list or PaginationView.EMPTY.
 */
package com.privoza.delta.modeladaptation.search.parse

import com.privoza.delta.modeladaptation.search.convert.SearchResponseDeserializable
import com.privoza.delta.modeladaptation.search.validate.SearchResponseValidating
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Validates the search response JSON and converts its parts into members and pagination info.
 */
class SearchResponseParser(
        private val searchResponseValidator: SearchResponseValidating,
        private val responseDeserializer: SearchResponseDeserializable
) : SearchResponseParsable {

    /**
     * Gets the [JsonObject] found at the end of the list of strings
     * If a key can't be found, then it returns null
     */
    override fun getJsonObjectAtLocation(dataLocation: List<String>, types: JsonElement?): JsonObject? {
        if (dataLocation.isEmpty() || types == null) return null
        var current: JsonObject? = null
        // forEachIndexed is inline, so each return null leaves this method at the first rejected
        // key. For example, path [a, b] on {a:{b:{...}}} returns the object under b.
        dataLocation.forEachIndexed { index, key ->
            if (index == 0) { // first iteration should be the [types] element
                // The check on types runs first and && short-circuits, so the child lookup happens
                // only after the validator accepts types.
                if (!(searchResponseValidator.isValidContentObject(types) && searchResponseValidator.isValidContentObject(types.asJsonObject?.get(key)))) return null
                current = types.asJsonObject?.get(key)?.asJsonObject
            } else {
                if (!searchResponseValidator.isValidContentObject(current?.get(key))) return null
                current = current?.get(key)?.asJsonObject
            }
        }
        return current
    }

    override fun getSearchContents(jsonObject: JsonObject?): List<Member> = when {
        jsonObject == null -> emptyList<Member>()
        // The member array must pass the validator. The deserializer's own empty-list fallback
        // then covers arrays that do not map to Member.
        !searchResponseValidator.isValidContentArray(jsonObject.get(KEY_MEMBER)) -> emptyList()
        else -> jsonObject.get(KEY_MEMBER)?.asJsonArray?.let { responseDeserializer.getMemberList(it) } ?: emptyList()
    }

    override fun getPaginationInfo(types: JsonElement?): PaginationView = when {
        types == null -> PaginationView.EMPTY
        !searchResponseValidator.isValidContentObject(types) -> PaginationView.EMPTY
        // Pagination is read from the view key of the passed element itself, independent of any
        // key path.
        !searchResponseValidator.isValidContentObject(types.asJsonObject?.get(KEY_PAGINATION)) -> PaginationView.EMPTY
        else -> responseDeserializer.getPaginationView(types.asJsonObject.get(KEY_PAGINATION).asJsonObject)
    }

    companion object {
        const val KEY_MEMBER = "member"
        const val KEY_PAGINATION = "view"
    }
}
