/*
 * Reads and writes ClientSettings for Moshi, using a one-bit mask to tell whether analytics was
 * present and falling back to the Kotlin defaults constructor when it was not.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClientSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientSettings>() {
    /**
     * Index 0 from selectName means analytics; any other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics")

    private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
        moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")

    @Volatile
    private var constructorRef: Constructor<ClientSettings>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ClientSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): ClientSettings {
        var analyticsCloudConfig: AnalyticsCloudConfig? = null
        // Only bit 0 is used, standing for analytics; it is cleared when the key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for analytics fails the parse rather than falling back to
                    // AnalyticsCloudConfig().
                    analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("analyticsCloudConfig", "analytics", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object containing analytics leaves mask0 at 0xfffffffe and calls the
        // constructor directly; an empty object or one with only unknown keys keeps -1, so the
        // defaults constructor supplies AnalyticsCloudConfig().
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientSettings(
                analyticsCloudConfig = analyticsCloudConfig!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            ClientSettings::class.java.getDeclaredConstructor(AnalyticsCloudConfig::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so later objects missing analytics skip the reflective lookup; @Volatile
                // makes the reference visible to other threads.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                analyticsCloudConfig, // 0: analyticsCloudConfig
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes the analytics key, even when it holds the default value.
     */
    override fun toJson(writer: JsonWriter, value_: ClientSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics")
        analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
        writer.endObject()
    }
}
