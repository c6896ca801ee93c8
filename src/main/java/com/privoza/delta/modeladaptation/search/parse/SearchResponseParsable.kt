/*
 * Declares how a search response JSON tree is read. A key path finds a nested object, members are
 * taken from it, and pagination comes from the passed element.
 */
package com.privoza.delta.modeladaptation.search.parse

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonElement
import com.google.gson.JsonObject

interface SearchResponseParsable {
    fun getJsonObjectAtLocation(dataLocation: List<String>, types: JsonElement?): JsonObject?
    fun getSearchContents(jsonObject: JsonObject?): List<Member>
    fun getPaginationInfo(types: JsonElement?): PaginationView
}
