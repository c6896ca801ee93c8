/*
 * Reads and writes VideoAsset JSON through Moshi. fromJson scans the object's keys and records in
 * a bitmask which constructor parameters it found. It calls the plain constructor when every
 * parameter arrived, and otherwise the Kotlin default-argument constructor so that missing fields
 * take their declared defaults. toJson always writes the url key, even when its value is null.
 */
package com.privoza.delta.configuration.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VideoAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAsset>() {
  /**
   * Index 0 in this list is what selectName returns for "url".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * Found by reflection on first use and then reused; a race between threads only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VideoAsset>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VideoAsset").append(')')
    }

  override fun fromJson(reader: JsonReader): VideoAsset {
    var url: String? = null
    // Each set bit marks a parameter not yet seen. For {"url":"a"}, bit 0 is cleared, giving
    // 0xfffffffe. For {}, the mask stays -1 and url falls back to "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "url": null still clears the bit, so the object keeps null rather than the
          // default.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields were present, so the primary constructor can be used directly
    if (mask0 == 0xfffffffe.toInt()) {
      return VideoAsset(
          url = url
      )
    } else {
      val localConstructor = constructorRef ?:
          VideoAsset::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          url,
          mask0,
          null
      )
    }

  }

  override fun toJson(writer: JsonWriter, value_: VideoAsset?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

}
