/*
 * Reads and writes CloudConfigBody as a JSON object with the keys "default" and "clientOverrides",
 * passing each value to a Moshi adapter obtained once at construction. fromJson walks the object
 * and records in a bitmask which keys it saw. If both were seen it calls the primary constructor;
 * otherwise it calls a reflective constructor that lets the missing keys fall back to their
 * defaults. toJson always writes both keys, in that order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudConfigBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CloudConfigBody>() {

    /**
     * The order here is what selectName returns, so 0 means "default" and 1 means
     * "clientOverrides"; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default", "clientOverrides")

    private val defaultBodyAdapter: JsonAdapter<DefaultBody> = moshi.adapter<DefaultBody>(
            DefaultBody::class.java, emptySet(), "defaultBody"
            )

    private val listOfClientConfigAdapter: JsonAdapter<List<ClientConfig>> =
            moshi.adapter<List<ClientConfig>>(Types.newParameterizedType(List::class.java,
            ClientConfig::class.java), emptySet(), "clientOverrides")

    override fun fromJson(reader: JsonReader): CloudConfigBody {
        var defaultBody1: DefaultBody? = null
        var clientOverrides1: List<ClientConfig>? = null
        // Starts with every bit set; bit 0 is cleared when "default" is read and bit 1 when
        // "clientOverrides" is read, and a repeated key just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an exception instead of being treated
                    // as an absent key.
                    defaultBody1 = defaultBodyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("defaultBody", "default", reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    clientOverrides1 = listOfClientConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientOverrides", "clientOverrides",
                            reader)
                    mask0 = mask0 and (0x2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys seen the mask is -4 (0xfffffffc), so the primary constructor gets both
        // values; with only "default" it is -2, and the still-set bit 1 tells the Kotlin defaults
        // constructor to use the default for clientOverrides.
        return if (mask0 == 0xfffffffc.toInt()) {
            CloudConfigBody(
                    defaultBody = defaultBody1!!,
                    clientOverrides = clientOverrides1!!
            )
        } else {
            // The lookup is cached in constructorRef, which is volatile so other threads see it,
            // though concurrent first calls may each look it up.
            val localConstructor: Constructor<CloudConfigBody> = this.constructorRef ?:
                    CloudConfigBody::class.java.getDeclaredConstructor(DefaultBody::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(defaultBody1, clientOverrides1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloudConfigBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        defaultBodyAdapter.toJson(writer, value_.defaultBody)
        writer.name("clientOverrides")
        listOfClientConfigAdapter.toJson(writer, value_.clientOverrides)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {append("GeneratedJsonAdapter(").append("CloudConfigBody").append(')') }
    @Volatile
    private var constructorRef: Constructor<CloudConfigBody>? = null
}
