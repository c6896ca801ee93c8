/*
 * Carries three strings (user id, VAST config URL and placement hash), read from JSON by the
 * nested TrueXAdParametersAdapter. toJsonObject writes them back out as an org.json JSONObject,
 * and toString uses that output. The adapter does not throw. Input that is not an object, or that
 * fails while parsing, yields the empty() fallback, while a successful parse keeps null for any
 * missing key.
 */
package com.privoza.delta.videoplayer.model.vdms.truex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TrueXAdParameters {

    public static final String USER_ID = "user_id";
    public static final String VAST_CONFIG_URL = "vast_config_url";
    public static final String PLACEMENT_HASH = "placement_hash";

    @SerializedName(USER_ID) private String userId;

    @SerializedName(VAST_CONFIG_URL) private String vastConfigUrl;

    @SerializedName(PLACEMENT_HASH) private String placementHash;

    public String getUserId() {
        return userId;
    }

    public String getVastConfigUrl() {
        return vastConfigUrl;
    }

    public String getPlacementHash() {
        return placementHash;
    }

    /**
     * Writes the same key constants the adapter reads. org.json drops a key whose value is null,
     * so input of {"user_id":"u1"} parsed and then written out holds only user_id.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(USER_ID, userId);
            jsonObject.put(VAST_CONFIG_URL, vastConfigUrl);
            jsonObject.put(PLACEMENT_HASH, placementHash);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Fallback whose three getters return empty strings instead of null, used for both unusable
     * input and parse failures.
     */
    private static TrueXAdParameters empty() {
        TrueXAdParameters trueXAdParameters = new TrueXAdParameters();
        trueXAdParameters.userId = "";
        trueXAdParameters.vastConfigUrl = "";
        trueXAdParameters.placementHash = "";
        return trueXAdParameters;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }

    public static class TrueXAdParametersAdapter implements JsonDeserializer<TrueXAdParameters> {

        @Override
        public TrueXAdParameters deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                return TrueXAdParameters.empty();
            }

            try {
                TrueXAdParameters trueXAdParameters = new TrueXAdParameters();
                JsonObject data = json.getAsJsonObject();

                if (data.has(USER_ID)) {
                    trueXAdParameters.userId = data.get(USER_ID).getAsString();
                }
                if (data.has(VAST_CONFIG_URL)) {
                    trueXAdParameters.vastConfigUrl = data.get(VAST_CONFIG_URL).getAsString();
                }
                if (data.has(PLACEMENT_HASH)) {
                    trueXAdParameters.placementHash = data.get(PLACEMENT_HASH).getAsString();
                }
                return trueXAdParameters;
            } catch (Exception e) {
                Timber.w(e, "Failed to parse a truex ad param.");
                return TrueXAdParameters.empty();
            }
        }
    }
}
