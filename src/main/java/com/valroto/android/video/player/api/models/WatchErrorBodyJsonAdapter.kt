/*
 * Converts WatchErrorBody to and from a JSON object with a single required string, "message". Any
 * other names are skipped. If message is absent, or is an explicit null, reading throws instead of
 * building the object. Writing emits only that one name.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WatchErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WatchErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WatchErrorBody").append(')') }

  public override fun fromJson(reader: JsonReader): WatchErrorBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For {"code":5}, the unknown name is skipped and message stays null, so the next step throws
    // missingProperty.
    reader.endObject()
    return WatchErrorBody(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  /**
   * A null body throws; nullable use needs the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: WatchErrorBody?) {
    val value = value_
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
