/*
 * Converts VideoStartTimeLogger to and from a JSON object with keys isEnabled and
 * hstDurationThreshold, each handled by Moshi's primitive adapters. fromJson clears one mask bit
 * per key it reads and uses the plain constructor only when both keys were present. Otherwise it
 * passes the mask to the reflected Kotlin defaults constructor, cached in constructorRef, so
 * missing fields get the class defaults. toJson always writes both keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [VideoStartTimeLogger].
 */
class VideoStartTimeLoggerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoStartTimeLogger>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "hstDurationThreshold")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "hstDurationThreshold")

  @Volatile
  private var constructorRef: Constructor<VideoStartTimeLogger>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VideoStartTimeLogger").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoStartTimeLogger {
    // These starting values are placeholders: when a key is absent its mask bit stays set and the
    // defaults constructor ignores the value passed in.
    var isEnabled: Boolean? = false
    var hstDurationThreshold: Long? = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isEnabled = booleanAdapter.fromJson(reader)
          // A JSON null is rejected here rather than falling back to the default, because the
          // properties are non-null.
          if (isEnabled == null) {
            throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          hstDurationThreshold = longAdapter.fromJson(reader)
          if (hstDurationThreshold == null) {
            throw Util.unexpectedNull("hstDurationThreshold", "hstDurationThreshold", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 and 1 both cleared means both keys were read. Example: {"isEnabled":true} leaves the
    // mask at 0xfffffffe, so the reflective path runs and hstDurationThreshold becomes 10_000L
    // rather than the 0L placeholder.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoStartTimeLogger(
          isEnabled = isEnabled!!,
          hstDurationThreshold = hstDurationThreshold!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoStartTimeLogger> = this.constructorRef ?:
          VideoStartTimeLogger::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          isEnabled,
          hstDurationThreshold,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoStartTimeLogger?) {
    // A null value is not written as JSON null; callers who need that must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("hstDurationThreshold")
    longAdapter.toJson(writer, value_.hstDurationThreshold)
    writer.endObject()
  }
}
