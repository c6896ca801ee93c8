/*
 * Reads and writes UiStatus as a JSON object using Moshi. fromJson reads known names through the
 * nullable Boolean adapter, skips unknown ones and records in a bit mask which fields appeared.
 * When all three fields appear, it calls the constructor directly. Otherwise it calls Kotlin's
 * default-arguments constructor, found by reflection and cached, which applies the declared
 * default for each field whose bit is still set.
 */
package com.privoza.delta.offlinevideo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UiStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UiStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newForUser",
            "expiredForUser",
            "downloadErrorForUser")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "newForUser")

    @Volatile
    private var constructorRef: Constructor<UiStatus>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UiStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): UiStatus {
        var newForUser: Boolean? = null
        var expiredForUser: Boolean? = null
        var downloadErrorForUser: Boolean? = null
        // All bits start set; each field read clears its own bit, even when the JSON value is an
        // explicit null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for an unknown name.
            when (reader.selectName(options)) {
                0 -> {
                    newForUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    expiredForUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    downloadErrorForUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals ~7 only when all three fields were present; for example, {"newForUser":true}
        // leaves mask0 at ~1, so the default-constructor path runs.
        if (mask0 == 0x00000007.inv()) {
            return UiStatus(
                    newForUser,
                    expiredForUser,
                    downloadErrorForUser
            )
        } else {
            // The reflective lookup is cached in the volatile field; concurrent first calls may
            // each perform the lookup, and every result is the same constructor.
            val localConstructor: Constructor<UiStatus> = this.constructorRef ?:
                    UiStatus::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor to use the default for the matching
            // parameter; for example, ~1 keeps newForUser and defaults the other two to null.
            return localConstructor.newInstance(
                    newForUser,
                    expiredForUser,
                    downloadErrorForUser,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UiStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written; whether a null value appears in the output depends on the
        // writer's null-serialization setting.
        writer.beginObject()
        writer.name("newForUser")
        nullableBooleanAdapter.toJson(writer, value.newForUser)
        writer.name("expiredForUser")
        nullableBooleanAdapter.toJson(writer, value.expiredForUser)
        writer.name("downloadErrorForUser")
        nullableBooleanAdapter.toJson(writer, value.downloadErrorForUser)
        writer.endObject()
    }
}
