/*
 * Moshi adapter that reads and writes ImageAsset as a JSON object with one key. fromJson uses a
 * bit mask to record whether "raw" appeared. If it did, the plain constructor runs. If not, a
 * synthetic defaults constructor is looked up once, cached and called so the declared default for
 * raw applies. toJson writes the field back under the same key.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageAssetJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAsset>() {

    @Volatile
    private var constructorRef: Constructor<ImageAsset>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("raw")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "raw"
    )

    override fun fromJson(reader: JsonReader): ImageAsset = with(reader) {
        beginObject()
        var raw: String? = null
        // Reading raw clears bit 0, turning -1 into -2; for example {"raw":null} gives -2 and
        // keeps null instead of the default.
        var mask = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    raw = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        return if (mask == -2) {
            ImageAsset(raw)
        } else {
            // Cache the synthetic defaults constructor for later calls
            val localConstructor: Constructor<ImageAsset> = this@ImageAssetJsonAdapter.constructorRef
                    ?: ImageAsset::class.java.getDeclaredConstructor(
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@ImageAssetJsonAdapter.constructorRef = it }

            // Bit 0 still set in -1 makes the constructor substitute the default, so a missing raw
            // becomes "".
            localConstructor.newInstance(raw, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageAsset?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        return writer.run {
            beginObject()
            name("raw")
            nullableStringAdapter.toJson(writer, value_.raw)
            endObject()
        }
    }

    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(")
            .append("ImageAsset")
            .append(')')
            .toString()
}
