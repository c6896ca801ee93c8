/*
 * Converts ClientConfig to and from JSON for Moshi. fromJson walks the object once, hands each
 * known key to its own field adapter and records in a bit mask which defaulted fields were seen.
 * If both were, it calls the constructor directly; otherwise the Kotlin defaults constructor fills
 * in the rest. toJson writes the three keys back in a fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClientConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientConfig>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches 0, 1
     * and 2; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "settings",
        "ExoPlayer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "apiKey")

    private val clientSettingsAdapter: JsonAdapter<ClientSettings> =
        moshi.adapter(ClientSettings::class.java, emptySet(), "clientSettings")

    private val nullableExoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig?> =
        moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

    @Volatile
    private var constructorRef: Constructor<ClientConfig>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ClientConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): ClientConfig {
        var apiKey: String? = null
        var clientSettings: ClientSettings? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        // Bit 0 stands for apiKey and bit 1 for settings; a bit cleared to 0 means the key was
        // present, so starting at -1 (all ones) marks both as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apiKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null for settings fails the parse instead of falling back to the
                    // default ClientSettings.
                    clientSettings = clientSettingsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clientSettings", "settings", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // ExoPlayer has no default value, so it clears no mask bit and simply stays null
                // when absent or null.
                2 -> {
                    exoPlayerCloudConfig = nullableExoPlayerCloudConfigAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: both keys present gives -1 with bits 0 and 1 cleared, 0xfffffffc, the direct
        // path; a body with only apiKey leaves 0xfffffffe, so bit 1 stays set and settings comes
        // from the defaults constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientConfig(
                apiKey = apiKey,
                clientSettings = clientSettings!!,
                exoPlayerCloudConfig = exoPlayerCloudConfig
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            ClientConfig::class.java.getDeclaredConstructor(String::class.java,
                ClientSettings::class.java, ExoPlayerCloudConfig::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Later parses that miss a defaulted key reuse this and skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // so the null clientSettings passed when bit 1 is set is ignored; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                apiKey,// 0: apiKey
                clientSettings,// 1: clientSettings
                exoPlayerCloudConfig,// 2: exoPlayerCloudConfig
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes all three names, with apiKey and ExoPlayer going through the nullable adapters
     * even when null.
     */
    override fun toJson(writer: JsonWriter, value_: ClientConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        nullableStringAdapter.toJson(writer, value_.apiKey)
        writer.name("settings")
        clientSettingsAdapter.toJson(writer, value_.clientSettings)
        writer.name("ExoPlayer")
        nullableExoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
        writer.endObject()
    }
}
