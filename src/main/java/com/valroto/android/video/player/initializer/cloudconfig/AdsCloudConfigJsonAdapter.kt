/*
 * A Moshi JSON adapter for AdsCloudConfig that reads and writes its single "ima" object. fromJson
 * walks the object's keys and hands each "ima" value to an ImaDataCloudConfig adapter. It records
 * in a bitmask whether the key appeared. It then uses the plain constructor when the key was
 * present, or the Kotlin default-arguments constructor when it was not. toJson writes the same key
 * back.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdsCloudConfig>() {
    /**
     * selectName returns index 0 for "ima" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ima")

    private val imaDataCloudConfigAdapter: JsonAdapter<ImaDataCloudConfig> =
        moshi.adapter(ImaDataCloudConfig::class.java, emptySet(), "imaCloudConfig")

    /**
     * The reflective default-arguments constructor is looked up when first needed and then cached
     * here.
     */
    @Volatile
    private var constructorRef: Constructor<AdsCloudConfig>? = null

    override fun toString() = "GeneratedJsonAdapter(AdsCloudConfig)"

    override fun fromJson(reader: JsonReader): AdsCloudConfig {
        var imaCloudConfig: ImaDataCloudConfig? = null
        // Each bit is cleared once the matching property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "ima" throws instead of being replaced by the
                    // default.
                    imaCloudConfig = imaDataCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imaCloudConfig", "ima", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When "ima" was read, -1 with bit 0 cleared equals 0xfffffffe, so the object is built
        // directly.
        return if (mask0 == 0xfffffffe.toInt()) {
            AdsCloudConfig(imaCloudConfig as ImaDataCloudConfig)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef ?: AdsCloudConfig::class.java.getDeclaredConstructor(ImaDataCloudConfig::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 0 is still set, which tells the constructor to use ImaDataCloudConfig() in place
            // of the null argument.
            localConstructor.newInstance(imaCloudConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsCloudConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ima")
        imaDataCloudConfigAdapter.toJson(writer, value_.imaCloudConfig)
        writer.endObject()
    }
}
