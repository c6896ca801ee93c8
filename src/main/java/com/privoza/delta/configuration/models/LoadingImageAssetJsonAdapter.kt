/*
 * Moshi adapter that streams a LoadingImageAsset key by key and hands each image value to one
 * shared nullable ImageAsset adapter. Reading collects values in locals and builds the object
 * once, after the JSON object closes.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoadingImageAssetJsonAdapter(moshi: Moshi) : JsonAdapter<LoadingImageAsset>() {
  /**
   * selectName returns each name's index here, 0 for appLogo and 1 for appLandscape, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appLogo", "appLandscape")

  private val nullableImageAssetAdapter: JsonAdapter<ImageAsset?> =
      moshi.adapter(ImageAsset::class.java, emptySet(), "appLogo")

  override fun toString(): String = "GeneratedJsonAdapter(LoadingImageAsset)"

  override fun fromJson(reader: JsonReader): LoadingImageAsset {
    // Keys that are absent stay null, so an empty JSON object gives both fields null.
    var appLogo: ImageAsset? = null
    var appLandscape: ImageAsset? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appLogo = nullableImageAssetAdapter.fromJson(reader)
        1 -> appLandscape = nullableImageAssetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped to leave the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoadingImageAsset(
        appLogo = appLogo,
        appLandscape = appLandscape
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoadingImageAsset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appLogo")
    nullableImageAssetAdapter.toJson(writer, value_.appLogo)
    writer.name("appLandscape")
    nullableImageAssetAdapter.toJson(writer, value_.appLandscape)
    writer.endObject()
  }
}
