/*
 * A Moshi JSON adapter for AnalyticsCloudConfig that covers the "conviva" and "logging" keys.
 * fromJson reads each known key through its own adapter and clears one mask bit per key seen. It
 * skips unknown keys. It then builds the object through the plain constructor when both keys
 * appeared, or through the cached default-arguments constructor otherwise. toJson always writes
 * both keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conviva", "logging")

    private val convivaDataCloudConfigAdapter: JsonAdapter<ConvivaDataCloudConfig> =
        moshi.adapter(ConvivaDataCloudConfig::class.java, emptySet(), "convivaDataCloudConfig")

    private val nullableLogsConfigAdapter: JsonAdapter<LogsConfig?> =
        moshi.adapter(LogsConfig::class.java, emptySet(), "logsConfig")

    @Volatile
    private var constructorRef: Constructor<AnalyticsCloudConfig>? = null

    override fun toString() = "GeneratedJsonAdapter(AnalyticsCloudConfig)"

    override fun fromJson(reader: JsonReader): AnalyticsCloudConfig {
        var convivaDataCloudConfig: ConvivaDataCloudConfig? = null
        var logsConfig: LogsConfig? = null
        // Each bit is cleared once the matching property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "conviva" value throws instead of falling back to the default.
                    convivaDataCloudConfig = convivaDataCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("convivaDataCloudConfig",
                        "conviva", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears bit 1, so logsConfig stays null instead of
                    // becoming LogsConfig().
                    logsConfig = nullableLogsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed whole, name and value, so the loop stays aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are read, -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc.
        return if (mask0 == 0xfffffffc.toInt()) {
            AnalyticsCloudConfig(convivaDataCloudConfig as ConvivaDataCloudConfig,
                    logsConfig)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef ?: AnalyticsCloudConfig::class.java.getDeclaredConstructor(ConvivaDataCloudConfig::class.java,
                LogsConfig::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, with only "logging" present the mask is 0xfffffffd; bit 0 is still set,
            // so conviva takes its default while logsConfig keeps the value that was read.
            localConstructor.newInstance(convivaDataCloudConfig, logsConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conviva")
        convivaDataCloudConfigAdapter.toJson(writer, value_.convivaDataCloudConfig)
        writer.name("logging")
        nullableLogsConfigAdapter.toJson(writer, value_.logsConfig)
        writer.endObject()
    }
}
