/*
 * Reads and writes LoadingVideoAsset with Moshi, passing each of the three fields to one shared
 * VideoAsset adapter. Reading walks the object once, matches names against a fixed option table by
 * index and skips anything unknown. Any field that never appears stays null. Writing always emits
 * all three keys in a fixed order.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoadingVideoAssetJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingVideoAsset>() {
    /**
     * The order of these names must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("default", "mobileLandscape", "mobilePortrait")
    private val nullableVideoAssetAdapter: JsonAdapter<VideoAsset> =
        moshi.adapter<VideoAsset>(VideoAsset::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): LoadingVideoAsset {
        reader.beginObject()
        var default: VideoAsset? = null
        var mobileLandscape: VideoAsset? = null
        var mobilePortrait: VideoAsset? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is repeated in the input, the later value overwrites the earlier one.
                0 -> default = nullableVideoAssetAdapter.fromJson(reader)
                1 -> mobileLandscape = nullableVideoAssetAdapter.fromJson(reader)
                2 -> mobilePortrait = nullableVideoAssetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as "tablet" have both name and value discarded, so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadingVideoAsset(
            default, mobileLandscape, mobilePortrait
        )
    }

    /**
     * A null object is refused here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LoadingVideoAsset?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("default")
        nullableVideoAssetAdapter.toJson(writer, value_.default)
        writer.name("mobileLandscape")
        nullableVideoAssetAdapter.toJson(writer, value_.mobileLandscape)
        writer.name("mobilePortrait")
        nullableVideoAssetAdapter.toJson(writer, value_.mobilePortrait)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("LoadingVideoAsset")
        append(')')
    }
}
