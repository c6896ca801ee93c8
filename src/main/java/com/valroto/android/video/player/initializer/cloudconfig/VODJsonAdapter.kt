/*
 * VODJsonAdapter is the Moshi adapter for VOD. It reads and writes the optional "highend" and
 * "lowend" integers.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VODJsonAdapter(moshi: Moshi) : JsonAdapter<VOD>() {

    /**
     * The option indexes 0 and 1 match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

    /**
     * The one nullable Int adapter serves both fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "highend"
    )

    override fun toString(): String {
        return StringBuilder(25).append("GeneratedJsonAdapter(")
            .append("VOD").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): VOD {
        reader.beginObject()
        var highend: Int? = null
        var lowend: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null is accepted and stored as null.
                0 -> highend = nullableIntAdapter.fromJson(reader)
                1 -> lowend = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key missing from the JSON is passed as null. With {"highend":2500}, the result is
        // VOD(2500, null).
        return VOD(highend = highend, lowend = lowend)
    }

    override fun toJson(writer: JsonWriter, value_: VOD?) {
        // A null value throws here, unless the adapter is wrapped with nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("highend")
        nullableIntAdapter.toJson(writer, value_.highend)
        writer.name("lowend")
        nullableIntAdapter.toJson(writer, value_.lowend)
        writer.endObject()
    }
}
