/*
 * Puts VideoItemConverter in front of Gson's normal adapter for VideoItem and its subtypes, and
 * leaves every other type to Gson's next adapter.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class VideoItemTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the converter wraps the adapter Gson would
        // otherwise pick and does not wrap itself.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        // isAssignableFrom also matches subclasses of VideoItem.
        return if (VideoItem::class.java.isAssignableFrom(type.rawType)) {
            VideoItemConverter(delegateAdapter as TypeAdapter<VideoItem>) as TypeAdapter<T>
        } else {
            delegateAdapter
        }
    }
}
