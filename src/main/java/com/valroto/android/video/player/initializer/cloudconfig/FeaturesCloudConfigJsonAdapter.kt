/*
 * Converts FeaturesCloudConfig to and from a JSON object with two optional keys, using nullable
 * Boolean and Int adapters that Moshi builds once. fromJson tracks which keys it has read in a bit
 * mask. When both are present it calls the constructor directly; otherwise it calls Kotlin's
 * default-argument constructor through cached reflection, so absent fields get the defaults true
 * and 300. toJson writes both keys every time.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeaturesCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "exitSlateTimeoutDurationEnabled", "exitSlateTimeoutDuration"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
        .adapter(
            Boolean::class.javaObjectType, emptySet(), "exitSlateTimeoutDurationEnabled"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "exitSlateTimeoutDuration"
    )

    /**
     * Filled on the first fromJson call that misses a key and reused after that; volatile so that
     * later calls on any thread see it.
     */
    @Volatile
    private var constructorRef: Constructor<FeaturesCloudConfig>? = null

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(")
            .append("FeaturesCloudConfig").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): FeaturesCloudConfig {
        reader.beginObject()
        var exitSlateTimeoutDurationEnabled: Boolean? = null
        var exitSlateTimeoutDuration: Int? = null
        // Bit 0 stays set while exitSlateTimeoutDurationEnabled is unread, and bit 1 while
        // exitSlateTimeoutDuration is unread.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it does
                    // not fall back to the default true.
                    exitSlateTimeoutDurationEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    exitSlateTimeoutDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"exitSlateTimeoutDurationEnabled": false} leaves the mask at -2, so the
        // reflective call gives exitSlateTimeoutDuration its default 300.
        // {"exitSlateTimeoutDuration": null} yields null, not 300.
        return if (mask0 == -4) FeaturesCloudConfig(
            exitSlateTimeoutDurationEnabled = exitSlateTimeoutDurationEnabled,
            exitSlateTimeoutDuration = exitSlateTimeoutDuration
        ) else {
            val localConstructor = this.constructorRef
                ?: (FeaturesCloudConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            // The trailing null fills the marker parameter that Kotlin adds to default-argument
            // constructors.
            localConstructor.newInstance(
                exitSlateTimeoutDurationEnabled, exitSlateTimeoutDuration, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesCloudConfig?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        // A null property is handed to the nullable adapter rather than skipped here, so a round
        // trip keeps the key.
        writer.name("exitSlateTimeoutDurationEnabled")
        nullableBooleanAdapter.toJson(writer, value_.exitSlateTimeoutDurationEnabled)
        writer.name("exitSlateTimeoutDuration")
        nullableIntAdapter.toJson(writer, value_.exitSlateTimeoutDuration)
        writer.endObject()
    }
}
