/*
 * Converts LogsConfig to and from a JSON object with a single key, videoStartTimes, whose value is
 * read and written by the Moshi adapter for VideoStartTimeLogger. fromJson uses a bit mask to
 * track whether that key appeared. If it did, fromJson calls the plain constructor; otherwise it
 * calls the Kotlin defaults constructor, found by reflection and cached in constructorRef, so the
 * class's own default applies. toJson always writes the key, even when vstLogger is null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LogsConfig].
 */
public class LogsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogsConfig>() {
  /**
   * selectName matches only this name, at index 0; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoStartTimes")

  private val nullableVideoStartTimeLoggerAdapter: JsonAdapter<VideoStartTimeLogger?> =
      moshi.adapter<VideoStartTimeLogger?>(VideoStartTimeLogger::class.java, emptySet(), "vstLogger")

  @Volatile
  private var constructorRef: Constructor<LogsConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LogsConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): LogsConfig {
    var vstLogger: VideoStartTimeLogger? = null
    // Starts with every bit set; bit 0 is cleared once videoStartTimes is read, so 0xfffffffe
    // means the key was present, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vstLogger = nullableVideoStartTimeLoggerAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LogsConfig(
          vstLogger = vstLogger
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LogsConfig> = this.constructorRef ?:
          LogsConfig::class.java.getDeclaredConstructor(VideoStartTimeLogger::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          vstLogger,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LogsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoStartTimes")
    nullableVideoStartTimeLoggerAdapter.toJson(writer, value_.vstLogger)
    writer.endObject()
  }
}
