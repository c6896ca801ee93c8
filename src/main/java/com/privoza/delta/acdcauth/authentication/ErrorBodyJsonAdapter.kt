/*
 * Reads and writes ErrorBody as a JSON object with the keys errorType, errorMessage and errorCode.
 * While reading, a bit mask records which keys were present. If all three were present, the plain
 * constructor builds the object; otherwise a cached defaults constructor does.
 */
package com.privoza.delta.acdcauth.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorBody>() {
    /**
     * The position of each name here is the case number that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorType",
      "errorMessage", "errorCode")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorType")

    /**
     * Cached after the first reflective lookup and volatile, so other threads see the stored
     * reference; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorBody>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ErrorBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ErrorBody {
        var errorType: String? = null
        var errorMessage: String? = null
        var errorCode: String? = null
        // Starts with every bit set; reading errorType, errorMessage or errorCode clears bit 0, 1
        // or 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared gives 0xfffffff8, so every property came from the JSON.
        if (mask0 == 0xfffffff8.toInt()) {
            return ErrorBody(
                errorType = errorType,
                errorMessage = errorMessage,
                errorCode = errorCode
            )
        } else {
            // Example: if only errorCode is present, mask0 is 0xfffffffb, so bits 0 and 1 tell the
            // constructor to default errorType and errorMessage.
            val localConstructor: Constructor<ErrorBody> =
                this.constructorRef ?:
                    ErrorBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                 errorType,
                 errorMessage,
                 errorCode,
                 mask0,
                 null
            )
        }
    }

    /**
     * Writes all three names every time, passing each value, null or not, to the string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }
}
