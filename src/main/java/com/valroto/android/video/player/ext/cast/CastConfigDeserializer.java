/*
 * Rebuilds a CastConfig from its JSON form by reading each key by hand and passing the results to
 * the CastConfig constructor that takes every value. The auth and params objects are parsed into
 * CastAuth and CastParams and converted to their Stream forms. The other keys fall back to null or
 * false when absent.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastAuth;
import com.valroto.android.video.player.ext.cast.epg.metadata.CastParams;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Deprecated
public class CastConfigDeserializer implements JsonDeserializer<CastConfig> {

    @Override
    public CastConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jObject  = json.getAsJsonObject();
        JsonElement authElement = jObject.get("auth");
        // Both "auth" and "params" are required. Gson returns null for an absent element, and the
        // toStream call that follows then throws.
        CastAuth castAuth = new Gson().fromJson(authElement, CastAuth.class);
        StreamCastAuth auth = castAuth.toStreamCastAuth();

        JsonElement paramsElement = jObject.get("params");
        CastParams castParams = new Gson().fromJson(paramsElement, CastParams.class);
        StreamCastParams params = castParams.toStreamCastParams();

        // Only a missing key becomes null. A present key must hold a JSON primitive for
        // getAsString.
        String videoID = jObject.get("videoID") != null ? jObject.get("videoID").getAsString() : null;
        String listingID = jObject.get("listingID") != null ? jObject.get("listingID").getAsString() : null;
        String image = jObject.get("image") != null ? jObject.get("image").getAsString() : null;
        String mode = jObject.get("mode") != null ? jObject.get("mode").getAsString() : null;
        String captionLang = jObject.get("captionLang") != null ? jObject.get("captionLang").getAsString() : null;
        CastCaptionStyle captionStyle = jObject.get("captionStyle") != null ? new Gson().fromJson(jObject.get("captionStyle"), CastCaptionStyle.class) : null;
        String sourcePlatform = jObject.get("sourcePlatform") != null ? jObject.get("sourcePlatform").getAsString() : null;
        String siteSection = jObject.get("siteSection") != null ? jObject.get("siteSection").getAsString() : null;
        // Read under "google_advertising_id", the SerializedName that CastConfig writes this field
        // with.
        String googleAdvertisingId = jObject.get("google_advertising_id") != null ? jObject.get("google_advertising_id").getAsString() : null;

        // When absent, this null replaces the "android" default, because the full constructor
        // assigns what it is given.
        String videoCastSourcePlatform = jObject.get("videoCastSourcePlatform") != null ? jObject.get("videoCastSourcePlatform").getAsString() : null;

        // nielsenOptOut and videoCrossDevicePlay fall back to false, although a new CastConfig
        // starts with videoCrossDevicePlay true. restart stays null. The "type" and "captionIndex"
        // keys are not read, so the result carries neither.
        boolean nielsenOptOut = jObject.get("nielsenOptOut") != null ? jObject.get("nielsenOptOut").getAsBoolean() : false;
        Boolean restart = jObject.get("restart") != null ? jObject.get("restart").getAsBoolean() : null;
        boolean videoCrossDevicePlay = jObject.get("videoCrossDevicePlay") != null ? jObject.get("videoCrossDevicePlay").getAsBoolean() : false;

        return new CastConfig(videoID, listingID, params, auth, image, mode, captionLang, captionStyle, sourcePlatform, siteSection, googleAdvertisingId, videoCastSourcePlatform, nielsenOptOut, restart, videoCrossDevicePlay);
    }
}
