/*
 * Gson deserializer for PingResponse that binds with a fresh Gson and turns any failure into a
 * logged error and a null result instead of an exception.
 */
package com.valroto.android.video.player.api.deserializers;

import android.util.Log;

import com.valroto.android.video.player.api.models.PingResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PingDeserializer implements JsonDeserializer<PingResponse> {
    @Override
    public PingResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            Gson gson = new Gson();

            // The tree is written back to text and parsed again, so adapters registered on the
            // context are not used.
            return gson.fromJson(json.toString(), PingResponse.class);
        }catch (Exception e) {
            // String.valueOf keeps a null message loggable as the text null.
            Log.e("Ping Deserializer", String.valueOf(e.getMessage()));

            return null;
        }
    }
}
