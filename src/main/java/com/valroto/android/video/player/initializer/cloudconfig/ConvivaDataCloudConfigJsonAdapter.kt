/*
 * Converts ConvivaDataCloudConfig to and from a JSON object with the optional string keys
 * "appName" and "platform", both handled by one shared nullable String adapter. fromJson records
 * in a bitmask which keys appeared and picks the primary constructor only when both did; otherwise
 * a cached reflective call to the Kotlin defaults constructor fills in the missing ones. Unknown
 * keys are skipped.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConvivaDataCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ConvivaDataCloudConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("appName", "platform")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): ConvivaDataCloudConfig {
        var appName: String? = null
        var platform: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null and a
                    // missing key both end up null, because the declared defaults are null too.
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    platform = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only "platform" present the mask is -3 (0xfffffffd), so bit 0 stays set
        // and appName takes its default through the constructor below.
        return if (mask0 == 0xfffffffc.toInt()) {
            ConvivaDataCloudConfig(
                    appName = appName,
                    platform = platform
            )
        } else {
            val localConstructor: Constructor<ConvivaDataCloudConfig> = this.constructorRef ?:
                    ConvivaDataCloudConfig::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(appName, platform, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConvivaDataCloudConfig?) {
        // A null top-level value throws here; callers that need to write null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {append("GeneratedJsonAdapter(").append("ConvivaDataCloudConfig").append(')') }
    @Volatile
    private var constructorRef: Constructor<ConvivaDataCloudConfig>? = null
}
