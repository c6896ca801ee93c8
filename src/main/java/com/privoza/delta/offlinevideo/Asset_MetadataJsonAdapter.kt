/*
 * Reads and writes Asset.Metadata with Moshi under the series_name and title keys plus three keys
 * named after their properties. fromJson fills local variables and records in a bit mask which
 * fields were present, then picks the plain constructor or the defaults constructor from that
 * mask. toJson writes all five names in a fixed order. The options table and delegate adapters are
 * built once per adapter instance, and the reflective constructor is cached after the first read
 * that lacks a field.
 */
package com.privoza.delta.offlinevideo

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.offlinevideo.Asset.Metadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Asset_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {

    /** Cached constructor taking the defaults mask, resolved on first use. */
    @Volatile
    private var constructorRef: Constructor<Asset.Metadata>? = null

    /**
     * Option indices 0 to 4 follow this order and fromJson's branches depend on it, so reordering
     * the names would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
            Asset.METADATA_SERIES_NAME,
            Asset.METADATA_TITLE,
            "playerScreenVideoItem",
            "uiStatus",
            "expectedSize"
    )

    /**
     * One String adapter serves both seriesName and title.
     */
    private val nullableStringAdapter = moshi.adapter<String>(
            String::class.java, emptySet(), "seriesName")
    private val nullablePlayerScreenVideoItemAdapter = moshi.adapter<PlayerScreenVideoItem>(
            PlayerScreenVideoItem::class.java, emptySet(),
            "playerScreenVideoItem")
    private val nullableUiStatusAdapter = moshi.adapter<UiStatus>(
            UiStatus::class.java, emptySet(), "uiStatus")
    /**
     * javaObjectType asks Moshi for the boxed Double adapter, which can read and write JSON null
     * for a missing size.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double>(
            Double::class.javaObjectType, emptySet(), "expectedSize")

    override fun toString(): String {
        return StringBuilder(36)
                .append("GeneratedJsonAdapter(")
                .append("Asset.Metadata")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): Metadata {
        var seriesName: String? = null
        var title: String? = null
        var playerScreenVideoItem: PlayerScreenVideoItem? = null
        var uiStatus: UiStatus? = null
        var expectedSize: Double? = null

        // Each cleared bit marks a parameter read from the JSON instead of taking its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched option name, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    seriesName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    playerScreenVideoItem = nullablePlayerScreenVideoItemAdapter.fromJson(
                            reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    uiStatus = nullableUiStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expectedSize = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five fields clear the low five bits, so -1 with 0x1 through 0x10 cleared gives -32; only
        // when every field was present can the primary constructor be called directly.
        if (mask0 == -32) {
            return Metadata(
                    seriesName = seriesName,
                    title = title,
                    playerScreenVideoItem = playerScreenVideoItem,
                    uiStatus = uiStatus,
                    expectedSize = expectedSize
            )
        } else {
            // Otherwise the defaults constructor, which takes an extra int mask and a marker
            // argument, is looked up by reflection once and stored in constructorRef; concurrent
            // first reads may each look it up and store it.
            val constructor = this.constructorRef ?: Asset.Metadata::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    PlayerScreenVideoItem::class.java,
                    UiStatus::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Set bits in mask0 tell the constructor which parameters take their defaults; for
            // example JSON holding only title gives -1 with 0x2 cleared, so the other four fall
            // back to null.
            return constructor.newInstance(
                    seriesName,
                    title,
                    playerScreenVideoItem,
                    uiStatus,
                    expectedSize,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when null, in the same order as the options table.
        writer.beginObject()
        writer.name(Asset.METADATA_SERIES_NAME)
        nullableStringAdapter.toJson(writer, value_.seriesName)
        writer.name(Asset.METADATA_TITLE)
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("playerScreenVideoItem")
        nullablePlayerScreenVideoItemAdapter.toJson(writer, value_.playerScreenVideoItem)
        writer.name("uiStatus")
        nullableUiStatusAdapter.toJson(writer, value_.uiStatus)
        writer.name("expectedSize")
        nullableDoubleAdapter.toJson(writer, value_.expectedSize)
        writer.endObject()
    }
}
