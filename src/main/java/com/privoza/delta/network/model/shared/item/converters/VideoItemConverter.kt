/*
 * Reads a VideoItem from JSON without strictness about shape: an object goes to the wrapped Gson
 * adapter, an array gives its first element, and a null literal or any other token gives null.
 * Writing goes straight to the wrapped adapter, which VideoItemTypeAdapterFactory supplies.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.network.model.shared.item.VideoItem
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class VideoItemConverter(private val delegate: TypeAdapter<VideoItem>) : TypeAdapter<VideoItem>() {

    override fun write(out: JsonWriter?, value: VideoItem?) {
        delegate.write(out, value)
    }

    override fun read(reader: JsonReader): VideoItem? {
        val token = reader.peek()
        val item: VideoItem? = when (token) {
            JsonToken.BEGIN_OBJECT -> delegate.read(reader)
            // An array is read as its first element; the rest is skipped.
            JsonToken.BEGIN_ARRAY -> {
                reader.beginArray()
                // An empty array gives null; otherwise the delegate reads the first element, so
                // [a, b] gives a and b is skipped.
                val result = if (reader.peek() != JsonToken.END_ARRAY) delegate.read(reader) else null
                while (reader.peek() != JsonToken.END_ARRAY) {
                    reader.skipValue()
                }
                // Closing the array leaves the reader just past it for the enclosing parse.
                reader.endArray()
                result
            }
            JsonToken.NULL -> {
                // The null literal has to be consumed so the reader moves past it.
                reader.nextNull()
                null
            }
            else -> null
        }
        return item
    }
}
