/*
 * Implements that conversion with the injected Gson. JSON that does not match the model becomes an
 * empty list or PaginationView.EMPTY instead of an exception.
 */
package com.privoza.delta.modeladaptation.search.convert

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SearchResponseDeserializer(private val gson: Gson) : SearchResponseDeserializable {
    /**
     * Only JsonSyntaxException is caught, so one malformed member discards the whole list rather
     * than just that entry.
     */
    override fun getMemberList(jsonArray: JsonArray): List<Member> =
            try {
                gson.fromJson(jsonArray, MEMBER_TYPE_TOKEN)
            } catch (e: JsonSyntaxException) {
                emptyList()
            }

    override fun getPaginationView(jsonObject: JsonObject): PaginationView =
            try {
                gson.fromJson(jsonObject, PaginationView::class.java)
            } catch (e: JsonSyntaxException) {
                PaginationView.EMPTY
            }

    companion object {
        /**
         * Built once. The parameterized List-of-Member type is needed because List::class alone
         * loses the element type to erasure, and Gson would then produce generic maps.
         */
        val MEMBER_TYPE_TOKEN: Type = TypeToken.getParameterized(List::class.java, Member::class.java).type
    }
}
