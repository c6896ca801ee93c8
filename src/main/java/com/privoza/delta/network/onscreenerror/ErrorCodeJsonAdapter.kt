/*
 * Converts ErrorCode to and from a JSON object for Moshi. fromJson reads the four known keys in
 * any order and matches each name against a prebuilt options table, so the index from selectName
 * follows that table's order. Unknown keys are skipped and missing keys leave their field null.
 * toJson writes the four fields in a fixed order and throws on a null ErrorCode.
 */
package com.privoza.delta.network.onscreenerror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorCodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorCode>() {
    /**
     * The order of these names must match the when branches in fromJson: 0 is _note and 3 is
     * mobileMessage.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_note", "dcgErrorCode", "mobileTitle", "mobileMessage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ErrorCode").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorCode {
        var note: String? = null
        var dcgErrorCode: String? = null
        var title: String? = null
        var message: String? = null

        // beginObject throws if the next token is not an object, so a JSON null or an array here
        // fails instead of yielding an ErrorCode.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    note = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    dcgErrorCode = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched key is consumed together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ErrorCode(
            note = note,
            dcgErrorCode = dcgErrorCode,
            title = title,
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_note")
        nullableStringAdapter.toJson(writer, value_.note)

        writer.name("dcgErrorCode")
        nullableStringAdapter.toJson(writer, value_.dcgErrorCode)

        writer.name("mobileTitle")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("mobileMessage")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }
}
