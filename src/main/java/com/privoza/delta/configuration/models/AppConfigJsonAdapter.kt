/*
 * Moshi adapter that reads a JSON object into AppConfig field by field and writes it back under
 * the same three keys. fromJson matches each name by its index in options and skips unknown keys.
 * It records in mask0 whether displayLogo appeared, and that mask chooses between the plain
 * constructor and a cached reflective constructor that fills in defaults.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes [AppConfig] from the config JSON:
 * ```
 * {
 *     "displayLogo": true,
 *     "appLoadingImage": { ... },
 *     "appLoadingVideo": { ... }
 * }
 * ```
 */
class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {
    /**
     * The index order here is what the when branches in fromJson match: 0 is displayLogo, 1 is
     * appLoadingImage and 2 is appLoadingVideo, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayLogo", "appLoadingImage", "appLoadingVideo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayLogo")

    private val nullableLoadingImageAssetAdapter: JsonAdapter<LoadingImageAsset?> =
        moshi.adapter(LoadingImageAsset::class.java, emptySet(), "imageAsset")

    private val nullableLoadingVideoAssetAdapter: JsonAdapter<LoadingVideoAsset?> =
        moshi.adapter(LoadingVideoAsset::class.java, emptySet(), "videoAsset")

    /**
     * Holds the reflective defaults constructor, stored on the first fromJson call that needs it;
     * it is volatile so that threads reading it later see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig {
        var displayLogo: Boolean? = null
        var imageAsset: LoadingImageAsset? = null
        var videoAsset: LoadingVideoAsset? = null
        // Starts with all bits set, meaning every defaulted parameter still takes its default;
        // only bit 0 (displayLogo) is ever cleared below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayLogo = nullableBooleanAdapter.fromJson(reader)
                    // Marks displayLogo as present so its default is not applied
                    mask0 = mask0 and 1.inv()
                }
                // The image and video keys leave mask0 unchanged, so an absent key just keeps null
                // here.
                1 -> imageAsset = nullableLoadingImageAssetAdapter.fromJson(reader)
                2 -> videoAsset = nullableLoadingVideoAssetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so displayLogo was present and the plain constructor can
        // take the values as read.
        if (mask0 == -2) {
            return AppConfig(displayLogo, imageAsset, videoAsset)
        }
        // Missing values fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<AppConfig> = this.constructorRef
            ?: AppConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                LoadingImageAsset::class.java,
                LoadingVideoAsset::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask fills the trailing int parameter and null fills the marker parameter; when the
        // mask is -1, its set bit 0 makes the constructor use displayLogo's default.
        return localConstructor.newInstance(displayLogo, imageAsset, videoAsset, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AppConfig?) {
        // A null AppConfig is rejected here rather than written, so a caller must use a null-safe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written on every call, even when a value is null, using the same
        // names that options reads.
        writer.name("displayLogo")
        nullableBooleanAdapter.toJson(writer, value_.displayLogo)
        writer.name("appLoadingImage")
        nullableLoadingImageAssetAdapter.toJson(writer, value_.imageAsset)
        writer.name("appLoadingVideo")
        nullableLoadingVideoAssetAdapter.toJson(writer, value_.videoAsset)
        writer.endObject()
    }
}
