/*
 * DefaultBufferForPlaybackMsJsonAdapter is the Moshi adapter that reads and writes
 * DefaultBufferForPlaybackMs. It hands the "VOD" member to the VOD adapter.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultBufferForPlaybackMsJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBufferForPlaybackMs>() {

    /**
     * "VOD" sits at index 0, and the branch in fromJson matches that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("VOD")

    /**
     * This is the nested adapter for the VOD object that Moshi resolves, here VODJsonAdapter.
     */
    private val vODAdapter: JsonAdapter<VOD> = moshi.adapter(VOD::class.java, emptySet(), "vod")

    @Volatile
    private var constructorRef: Constructor<DefaultBufferForPlaybackMs>? = null

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(")
            .append("DefaultBufferForPlaybackMs").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): DefaultBufferForPlaybackMs {
        reader.beginObject()
        var vod: VOD? = null
        // Every bit starts set, meaning every parameter uses its default. Reading "VOD" clears bit
        // 0, so -1 becomes -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for "VOD" is rejected, because the property is not
                    // nullable.
                    vod = vODAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "VOD", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means VOD was read, so the plain constructor is used. Otherwise the constructor with
        // a mask parameter fills VOD with its default value.
        return if (mask0 == -2) DefaultBufferForPlaybackMs(vod = vod!!) else {
            val localConstructor = this.constructorRef
                ?: (DefaultBufferForPlaybackMs::class.java.getDeclaredConstructor(
                    VOD::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            // This call passes a null VOD together with mask -1, which tells the constructor to
            // use its default.
            localConstructor.newInstance(vod, mask0, null)
        }
    }

    /**
     * A null value throws here, unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DefaultBufferForPlaybackMs?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("VOD")
        vODAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }
}
