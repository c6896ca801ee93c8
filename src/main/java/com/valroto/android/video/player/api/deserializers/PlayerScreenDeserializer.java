/*
 * Gson deserializer that builds a PlayerScreenResponse from one JSON object. The whole object is
 * bound as Media through the context, so adapters registered there apply. The top-level url string
 * is copied out separately.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.epg.delta.Media;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PlayerScreenDeserializer implements JsonDeserializer<PlayerScreenResponse> {
    @Override
    public PlayerScreenResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        PlayerScreenResponse response = new PlayerScreenResponse();

        response.mediaInfo = context.deserialize(json, Media.class);

        // The url stays null when the key is absent or holds JSON null; checking isJsonNull avoids
        // calling getAsString on a null element.
        if (jsonObject != null && jsonObject.has("url") && !jsonObject.get("url").isJsonNull()) {
            response.url = jsonObject.get("url").getAsString();
        }

        return response;
    }
}
