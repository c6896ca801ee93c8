/*
 * Converts FilmStripResponse objects to and from JSON objects through Moshi. fromJson reads names
 * in any order, maps each to a position in options, and stores the value in a nullable local. Once
 * the object ends, it builds the response only if all six properties were seen with non-null
 * values. toJson writes the same six names in a fixed order. One Int adapter serves the five
 * numeric fields and a List<String> adapter serves the thumbnails.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FilmStripResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilmStripResponse>() {
  /**
   * selectName returns the index of the matched name in this list, so the when branches 0 to 5
   * must keep this order; for example "endTime" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "startTime",
      "endTime", "imageCount", "thumbnails")

  /**
   * Shared by all five Int properties; "height" is only the label handed to Moshi with this
   * lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  /**
   * Builds the List<String> type with Types so that each element is read and written as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "thumbnails")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FilmStripResponse").append(')') }

  public override fun fromJson(reader: JsonReader): FilmStripResponse {
    // A null local after the loop means the name never appeared, because an explicit JSON null is
    // already rejected inside the loop by unexpectedNull.
    var height: Int? = null
    var width: Int? = null
    var startTime: Int? = null
    var endTime: Int? = null
    var imageCount: Int? = null
    var thumbnails: List<String>? = null
    reader.beginObject()
    // If a name repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                reader)
        }
        1 -> {
            width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                reader)
        }
        2 -> {
            startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                "startTime", reader)
        }
        3 -> {
            endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                "endTime", reader)
        }
        4 -> {
            imageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageCount",
                "imageCount", reader)
        }
        // A JSON null list is rejected just like a null number.
        5 -> thumbnails = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("thumbnails", "thumbnails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so {"height":1} alone fails on "width" first.
    return FilmStripResponse(
        height = height ?: throw Util.missingProperty("height", "height", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        imageCount = imageCount ?: throw Util.missingProperty("imageCount", "imageCount", reader),
        thumbnails = thumbnails ?: throw Util.missingProperty("thumbnails", "thumbnails", reader)
    )
  }

  /**
   * A null value throws here; nullable values need the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: FilmStripResponse?) {
    val value = value_
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("startTime")
    intAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    intAdapter.toJson(writer, value.endTime)
    writer.name("imageCount")
    intAdapter.toJson(writer, value.imageCount)
    writer.name("thumbnails")
    // The names are written in this order whatever order they were read in.
    listOfStringAdapter.toJson(writer, value.thumbnails)
    writer.endObject()
  }
}
