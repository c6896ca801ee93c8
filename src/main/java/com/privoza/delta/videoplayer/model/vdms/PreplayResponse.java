/*
 * Describes the reply to a preplay request: the play and interstitial URLs, session and title
 * data, an exception flag with its message, a response code, and the AdGroup of ad breaks. The
 * nested PreplayResponseConverter builds it by hand from a JSON object. It copies each known key
 * into the matching field and hands only the "ads" object back to Gson for AdGroup. Absent keys
 * leave their fields at null or false, so callers must check them.
 */
package com.privoza.delta.videoplayer.model.vdms;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Preplay Response object
 */

public class PreplayResponse {
    /**
     * These key names repeat the SerializedName values. A renamed key must change in both places,
     * or plain Gson and the converter will read different keys.
     */
    private static final String PREFIX = "prefix";
    private static final String INTERSTITIAL_URL = "interstitialURL";
    private static final String PLAYURL = "playURL";
    private static final String SID = "sid";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String IS_EXCEPTION = "isException";
    private static final String EXCEPTION = "exception";
    private static final String ADS = "ads";
    private static final String RESPONSE_CODE = "responseCode";

    @SerializedName("prefix") String prefix;

    @SerializedName("interstitialURL") String interstitialURL;

    @SerializedName("playURL") String playURL;

    @SerializedName("sid") String sid;

    @SerializedName("title") String title;

    @SerializedName("description") String description;

    @SerializedName("responseCode") String responseCode;

    @SerializedName("isException") boolean isException;

    @SerializedName("exception") String exception;

    @SerializedName("ads") AdGroup adGroup;

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getInterstitialURL() {
        return interstitialURL;
    }

    public String getPlayURL() {
        return playURL;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isException() {
        return isException;
    }

    public String getException() {
        return exception;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public static class PreplayResponseConverter implements JsonDeserializer<PreplayResponse> {

        @Override
        public PreplayResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            // Anything but a JSON object, including JSON null or a bare array, is rejected with an
            // exception rather than turned into an empty response.
            if (json == null || json.isJsonNull() || !json.isJsonObject()) {
                throw new JsonParseException("for :" + json);
            }
            PreplayResponse preplayResponse = new PreplayResponse();
            JsonObject data = json.getAsJsonObject();

            // When "ads" is present but not an object, for example an array or null, adGroup is
            // left null instead of failing, the same as when the key is absent.
            if (data.has(ADS)) {
                if (data.get(ADS).isJsonObject()) {
                    preplayResponse.adGroup = context.deserialize(data.get(ADS), AdGroup.class);
                } else {
                    preplayResponse.adGroup = null;
                }
            }

            // getAsString turns numbers into text, so a numeric responseCode of 200 becomes "200".
            // A JSON object or null value makes it throw, and nothing here catches that.
            if (data.has(PREFIX)) {
                preplayResponse.prefix = data.get(PREFIX).getAsString();
            }
            if (data.has(INTERSTITIAL_URL)) {
                preplayResponse.interstitialURL = data.get(INTERSTITIAL_URL).getAsString();
            }
            if (data.has(PLAYURL)) {
                preplayResponse.playURL = data.get(PLAYURL).getAsString();
            }
            if (data.has(SID)) {
                preplayResponse.sid = data.get(SID).getAsString();
            }
            if (data.has(TITLE)) {
                preplayResponse.title = data.get(TITLE).getAsString();
            }
            if (data.has(DESCRIPTION)) {
                preplayResponse.description = data.get(DESCRIPTION).getAsString();
            }
            // A string value is parsed, so "true" in any letter case gives true and any other text
            // gives false.
            if (data.has(IS_EXCEPTION)) {
                preplayResponse.isException = data.get(IS_EXCEPTION).getAsBoolean();
            }
            if (data.has(EXCEPTION)) {
                preplayResponse.exception = data.get(EXCEPTION).getAsString();
            }
            if (data.has(RESPONSE_CODE)) {
                preplayResponse.responseCode = data.get(RESPONSE_CODE).getAsString();
            }

            return preplayResponse;
        }
    }
}
