/*
 * Converts ExoPlayerCloudConfig to and from a JSON object with the keys behindLiveMaxRetry and
 * defaultBufferForPlaybackMs, passing each value to a Moshi adapter built once in the constructor.
 * fromJson records which keys appeared in a bit mask. When a key is missing, it builds the object
 * through Kotlin's default-argument constructor, found by reflection and cached in constructorRef.
 * toJson always writes both keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExoPlayerCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ExoPlayerCloudConfig>() {

    /**
     * selectName returns the index in this list, so 0 and 1 must stay in step with the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "behindLiveMaxRetry", "defaultBufferForPlaybackMs"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "behindLive"
    )

    private val defaultBufferForPlaybackMsAdapter:
            JsonAdapter<DefaultBufferForPlaybackMs> = moshi.adapter(
        DefaultBufferForPlaybackMs::class.java, emptySet(), "defaultBufferForPlaybackMs"
    )

    /**
     * Looked up on the first fromJson call that lacks a key and reused after that; volatile so
     * that other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<ExoPlayerCloudConfig>? = null

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(")
            .append("ExoPlayerCloudConfig").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ExoPlayerCloudConfig {
        reader.beginObject()
        var behindLive: Int? = null
        var defaultBufferForPlaybackMs: DefaultBufferForPlaybackMs? = null
        // All bits start set, and each key that is read clears its own bit: bit 0 stands for
        // behindLiveMaxRetry and bit 1 for defaultBufferForPlaybackMs.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    behindLive = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // A JSON null throws here, because the property is not nullable; a repeated
                    // key overwrites the earlier value.
                    defaultBufferForPlaybackMs = defaultBufferForPlaybackMsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "defaultBufferForPlaybackMs",
                            "defaultBufferForPlaybackMs",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: when both keys are read, -1 with bits 0 and 1 cleared is -4, so the plain
        // constructor runs. When only behindLiveMaxRetry is read, the mask stays -2, and the
        // constructor fills in the default for defaultBufferForPlaybackMs.
        return if (mask0 == -4) ExoPlayerCloudConfig(
            behindLive = behindLive,
            defaultBufferForPlaybackMs = defaultBufferForPlaybackMs!!
        ) else {
            val localConstructor = this.constructorRef
                ?: (ExoPlayerCloudConfig::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    DefaultBufferForPlaybackMs::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
            localConstructor.newInstance(
                behindLive,
                defaultBufferForPlaybackMs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExoPlayerCloudConfig?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        // The written name differs from the property name behindLive and must match options so
        // that the output reads back.
        writer.name("behindLiveMaxRetry")
        nullableIntAdapter.toJson(writer, value_.behindLive)
        writer.name("defaultBufferForPlaybackMs")
        defaultBufferForPlaybackMsAdapter.toJson(writer, value_.defaultBufferForPlaybackMs)
        writer.endObject()
    }
}
