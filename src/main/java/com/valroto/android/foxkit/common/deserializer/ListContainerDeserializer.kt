/*
 * Turns a JSON array into a container object: Gson reads the array as a list of the given item
 * class, and the supplied constructor wraps that list.
 */
package com.valroto.android.foxkit.common.deserializer

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListContainerDeserializer<I, C: EmptyStateInfo>(
    private val itemsType: Class<I>,
    private val containerConstructor: (List<I>) -> C
    ) : JsonDeserializer<C> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): C {

        // A JSON element that is not an array makes asJsonArray throw.
        val jsonArray = json?.asJsonArray
        // A parameterized list type keeps the item class, so Gson builds items of that class, not
        // generic maps.
        val listType = TypeToken.getParameterized(MutableList::class.java, itemsType).type

        // A null result falls back to an empty list, so an empty container is returned.
        val items: MutableList<I> = context?.deserialize(jsonArray, listType) ?: mutableListOf()

        return containerConstructor(items)
    }

}
