/*
 * Deserializes a PlayerScreenVideoItem from an object, or from the first element of an array. It
 * runs the inherited preProcess on that object, then maps it with a private Gson instance built
 * from the injected converters. That Gson has no adapter registered for PlayerScreenVideoItem, so
 * the mapping uses Gson's reflection and does not call back into this converter or the context.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import java.lang.reflect.Type
import java.util.Date
import javax.inject.Provider

class PlayerScreenVideoItemConverter(
         autoplayConverter: AutoPlay.AutoPlayConverter,
         stringListConverter: NetworkManagerImpl.StringListConverter,
         imagesConverter: Images.ImagesConverter,
         dateAdapter: NetworkManagerImpl.DateAdapter,
         configSource: Provider<Single<DcgConfig>>
) : AbstractItemConverter(configSource) {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PlayerScreenVideoItem? {
        if (json != null && !json.isJsonNull) {
            // An empty array or a primitive leaves this default instance, so the result is
            // non-null for any non-null input.
            var playerScreenVideoItem = PlayerScreenVideoItem()

            var jsonObject: JsonObject? = null

            if (json.isJsonArray && json.asJsonArray.size() > 0) {
                // Later array elements are ignored.
                jsonObject = json.asJsonArray[0].asJsonObject
            } else if (json.isJsonObject) {
                jsonObject = json.asJsonObject
            }

            if (jsonObject != null) {
                // A missing "@type" passes null, which makes fillLogo and the video-only steps do
                // nothing while the other preProcess steps still run.
                preProcess(jsonObject, jsonObject.get(TYPE)?.asString)
                playerScreenVideoItem = gson.fromJson(jsonObject, PlayerScreenVideoItem::class.java)
            }
            return playerScreenVideoItem
        } else {
            return null
        }
    }

    private val gson = GsonBuilder()
            .registerTypeAdapter(AutoPlay::class.java, autoplayConverter)
            .registerTypeAdapter(NetworkManagerImpl.STRING_LIST_TYPE, stringListConverter)
            .registerTypeAdapter(Images::class.java, imagesConverter)
            .registerTypeAdapter(Date::class.java, dateAdapter)
            .create()

    companion object {
        private const val TYPE = "@type"
    }

}
