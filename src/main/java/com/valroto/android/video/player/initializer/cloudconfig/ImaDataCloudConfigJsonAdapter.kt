/*
 * Converts ImaDataCloudConfig to and from a JSON object holding the single key isEnabled, read
 * through Moshi's primitive Boolean adapter. A one-bit mask shows whether the key was present. If
 * it was, the constructor is called directly; if not, Kotlin's default-argument constructor,
 * cached after its first lookup, supplies false.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImaDataCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImaDataCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<ImaDataCloudConfig>? = null

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(")
            .append("ImaDataCloudConfig").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ImaDataCloudConfig {
        // Starts at false only so that the local has a value; when the key is absent, the mask
        // path ignores it in favour of the constructor default.
        var isEnabled: Boolean? = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to false, because the property is
                    // a non-null Boolean.
                    isEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isEnabled",
                            "isEnabled",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"isEnabled": true} clears bit 0, giving -2 and the direct call; {} keeps -1
        // and takes the reflective path.
        return if (mask0 == -2) ImaDataCloudConfig(
            isEnabled = isEnabled!!
        ) else {
            val localConstructor = this.constructorRef
                ?: (ImaDataCloudConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            localConstructor.newInstance(isEnabled, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImaDataCloudConfig?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("isEnabled")
        // The Boolean is always written, so the output always contains isEnabled even when it is
        // false.
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
