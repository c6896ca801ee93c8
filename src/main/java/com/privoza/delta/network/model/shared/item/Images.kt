/*
 * Keeps image values keyed by image type from three sources: group objects holding a raw value and
 * alt text, plain key-to-string entries, and one untyped fallback string. Lookups try the group
 * map, then the string map, then the fallback. As a Parcelable it writes the fallback, then the
 * group map, then the string map, with each map preceded by its size, and the Parcel constructor
 * reads them back in that order. The nested converter maps the same data to a flat JSON object
 * whose object values are groups and whose imageSingleString key holds the fallback.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable
import com.privoza.delta.network.model.shared.ImageGroup
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class Images(
    private val imageGroups: Map<String, ImageGroup> = mapOf(),
    private val imageStrings: Map<String, String> = mapOf(),
    private val imageString: String? = null
) : Parcelable {

    // The single string is written first, so it has to be read before the maps
    constructor(incomingParcel: Parcel) : this(
        imageString = incomingParcel.readString(),
        imageGroups = getGroupsFromParcel(incomingParcel),
        imageStrings = getStringsFromParcel(incomingParcel)
    )

    /**
     * A null key gives null even when a fallback exists. Otherwise a map value is returned as it
     * is, even if blank, and only a missing or null value falls back; for example, a key absent
     * from both maps returns imageString.
     */
    fun getImage(imageTypeKey: String?): String? {
        imageTypeKey?.let {
            val imageFromMap = getImageFromMaps(imageTypeKey)
            return imageFromMap ?: imageString
        }
        return null
    }

    /**
     * Alt text comes only from groups, so keys held only as string entries give null, and the
     * fallback string has no alt text.
     */
    fun getAltText(imageTypeKey: String?): String? {
        imageTypeKey?.let {
            return getImageAltTextFromMaps(imageTypeKey)
        }

        return null
    }

    /**
     * Keys are tried in list order, and null or blank hits are skipped. For keys [wide, square],
     * with wide mapped to an empty string and square to a group whose raw is x, the result is x.
     * An empty list goes straight to imageString.
     */
    fun getImageUsingFallbacks(imageTypeKeys: List<String>): String? {
        for (imageTypeKey in imageTypeKeys) {
            val imageFromMap = getImageFromMaps(imageTypeKey)
            if (!imageFromMap.isNullOrBlank()) {
                return imageFromMap
            }
        }
        return imageString
    }

    private fun getImageFromMaps(imageTypeKey: String): String? {
        val imageGroup = imageGroups[imageTypeKey]
        // A group under the key wins over a string entry with the same key, but a group whose raw
        // is null still falls through to the string map.
        return imageGroup?.raw ?: imageStrings[imageTypeKey]
    }

    private fun getImageAltTextFromMaps(imageTypeKey: String): String? {
        val imageGroup = imageGroups[imageTypeKey]
        return imageGroup?.altText
    }

    override fun toString(): String {
        return "Images{ \n imageGroups=$imageGroups, imageStrings=$imageStrings, imageSingleString='$imageString \n }"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(source: Parcel): Images {
                return Images(source)
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every pair is read even when it is dropped, which keeps the Parcel position aligned.
         * Pairs with a blank key, or with a value that is not an ImageGroup, are left out.
         */
        private fun getGroupsFromParcel(source: Parcel): Map<String, ImageGroup> {
            val imageGroups = mutableMapOf<String, ImageGroup>()
            val mapSize = source.readInt()
            for (i in 0 until mapSize) {
                val key = source.readString()
                val imageGroup = source.readParcelable<Parcelable>(ImageGroup::class.java.classLoader) as? ImageGroup
                if (!key.isNullOrBlank() && imageGroup != null) {
                    imageGroups[key] = imageGroup
                }
            }

            return imageGroups
        }

        private fun getStringsFromParcel(source: Parcel): Map<String, String> {
            val imageStrings = mutableMapOf<String, String>()
            val mapSize = source.readInt()
            for (i in 0 until mapSize) {
                val key = source.readString()
                val value = source.readString()
                // Blank values are dropped as well, so a parcel round trip can return a smaller
                // map than was written.
                if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                    imageStrings[key] = value
                }
            }

            return imageStrings
        }
    }

    override fun describeContents() = 0

    /**
     * The order here must match the Parcel constructor: fallback, then groups, then strings.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(imageString)

        destination.writeInt(imageGroups.size)
        for ((key, value) in imageGroups) {
            destination.writeString(key)
            destination.writeParcelable(value, flags)
        }

        destination.writeInt(imageStrings.size)
        for ((key, value) in imageStrings) {
            destination.writeString(key)
            destination.writeString(value)
        }
    }

    class ImagesConverter : JsonDeserializer<Images>, JsonSerializer<Images> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Images {

            // A missing element and an empty object both give empty Images. A bare primitive
            // becomes the single string, which the object path reads from its imageSingleString key.
            if (json == null) {
                return Images()
            } else if (!json.isJsonObject) {
                return Images(imageString = json.asString)
            } else if (json.asJsonObject.entrySet().isEmpty()) {
                return Images()
            }

            val imageGroupsFromResponse = mutableMapOf<String, ImageGroup>()
            val imageStringsFromResponse = mutableMapOf<String, String>()
            var imageSingleStringFromResponse: String? = null

            // JSON null values are skipped. An object under imageSingleString still becomes a
            // group; only a non-object value there becomes the fallback.
            json.asJsonObject.entrySet().forEach { (key, value) ->

                if (value.isJsonObject) {
                    context.deserialize<ImageGroup>(value, ImageGroup::class.java).apply {
                        imageGroupsFromResponse[key] = this
                    }
                } else if (!value.isJsonNull && key == "imageSingleString") {
                    imageSingleStringFromResponse = value.asString
                } else if (!value.isJsonNull) {
                    imageStringsFromResponse[key] = value.asString
                }
            }

            return Images(
                imageGroups = imageGroupsFromResponse,
                imageStrings = imageStringsFromResponse,
                imageString = imageSingleStringFromResponse
            )
        }

        override fun serialize(src: Images?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            src ?: return null

            val gson = GsonBuilder().create()
            val parser = JsonParser()
            val images = JsonObject()
            src.imageGroups.entries.forEach {
                // Each group is written by a plain Gson instance and parsed back into a tree, so
                // it nests in the output as a JSON object.
                images.add(it.key, parser.parse(gson.toJson(it.value, ImageGroup::class.java)).asJsonObject)
            }
            src.imageStrings.entries.forEach {
                images.addProperty(it.key, it.value)
            }
            // The fallback is always written under imageSingleString, which deserialize reads back
            // as the fallback rather than as a string entry.
            images.addProperty("imageSingleString", src.imageString)

            return images
        }
    }
}
