/*
 * Converts SelectorServiceErrorBody objects to and from JSON objects through Moshi. title and
 * responseCode must be present and non-null. description, isException and exception may be absent
 * or JSON null, and either case becomes a Kotlin null. Reading matches each name against options
 * and fills nullable locals, then checks only the two required fields before building the object.
 * Writing emits all five names in a fixed order.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SelectorServiceErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectorServiceErrorBody>() {
  /**
   * The positions of these names are the when branch numbers in fromJson, so the order must not
   * change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "isException", "exception", "responseCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isException")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SelectorServiceErrorBody").append(')') }

  public override fun fromJson(reader: JsonReader): SelectorServiceErrorBody {
    var title: String? = null
    var description: String? = null
    var isException: Boolean? = null
    var exception: String? = null
    var responseCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        // No null check here, so an absent field and an explicit null both end up as null and
        // cannot be told apart.
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> isException = nullableBooleanAdapter.fromJson(reader)
        3 -> exception = nullableStringAdapter.fromJson(reader)
        4 -> {
            responseCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
                "responseCode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only title and responseCode are checked; for example {"title":"x"} throws a missing-property
    // error for responseCode.
    return SelectorServiceErrorBody(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        isException = isException,
        exception = exception,
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode",
            reader)
    )
  }

  /**
   * A null body throws; non-null optional fields go through the nullable adapters, so their nulls
   * are accepted.
   */
  public override fun toJson(writer: JsonWriter, value_: SelectorServiceErrorBody?) {
    val value = value_
        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("isException")
    nullableBooleanAdapter.toJson(writer, value.isException)
    writer.name("exception")
    nullableStringAdapter.toJson(writer, value.exception)
    writer.name("responseCode")
    stringAdapter.toJson(writer, value.responseCode)
    writer.endObject()
  }
}
