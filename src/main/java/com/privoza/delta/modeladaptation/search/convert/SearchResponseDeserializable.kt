/*
 * Declares conversion of Gson JSON trees into search members and pagination info, called by
 * SearchResponseParser after it locates those parts.
 */
package com.privoza.delta.modeladaptation.search.convert

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject

interface SearchResponseDeserializable {
    fun getMemberList(jsonArray: JsonArray): List<Member>
    fun getPaginationView(jsonObject: JsonObject): PaginationView
}
