/*
 * Gson deserializer for Meta that turns the ad_list_meta field, delivered as a string holding JSON
 * array text, into a real array before binding. It rewrites the incoming JsonObject in place, then
 * hands it to a fresh Gson, which does not route back through this class.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.epg.delta.Meta;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class MetaDeserializer implements JsonDeserializer<Meta> {
    @Override
    public Meta deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement ad_list_meta = jsonObject.get("ad_list_meta");

        if (ad_list_meta != null) {
            // The string is parsed as JSON and must describe an array, or getAsJsonArray throws.
            JsonArray ad_list_meta_array = new JsonParser().parse(ad_list_meta.getAsString()).getAsJsonArray();
            jsonObject.add("ad_list_meta", ad_list_meta_array);
        }else {
            // A missing key gets an empty array, so Meta always sees an array-shaped value.
            JsonArray ad_list_meta_array = new JsonArray();

            jsonObject.add("ad_list_meta", ad_list_meta_array);
        }

        Gson gson = new Gson();

        return gson.fromJson(jsonObject, Meta.class);

    }
}
