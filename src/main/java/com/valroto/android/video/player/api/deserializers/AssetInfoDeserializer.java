/*
 * Gson deserializer that builds an AssetInfoResponse and settles both its asset type and its media
 * type from several signals in turn. The asset type starts from the ad flag or the meta slate
 * type. The top-level "@type" string then overrides it, and it falls back to live when nothing set
 * it. Media is bound from the whole object; tracking data comes from that Media when a media type
 * is known, and otherwise from the top-level trackingData key.
 */
package com.valroto.android.video.player.api.deserializers;

import com.valroto.android.video.player.api.models.AssetInfoResponse;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.Meta;
import com.valroto.android.video.player.epg.delta.TrackingData;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AssetInfoDeserializer implements JsonDeserializer<AssetInfoResponse> {
    @Override
    public AssetInfoResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        Gson gson = new Gson();

        AssetInfoResponse response = new AssetInfoResponse();

        // The JSON must carry an assetInfo object, because the result is dereferenced just below
        // without a null check.
        response.assetInfo = context.deserialize(jsonObject.get("assetInfo"), AssetInfo.class);

        if (response.assetInfo.isAd == 1) {
            response.assetInfo.assetType = StreamAssetInfo.AssetType.ad;
        }else {
            Meta meta = response.assetInfo.meta;
            if (meta != null && meta.slateType != StreamAssetInfo.AssetType.unknown) {
                response.assetInfo.assetType = meta.slateType;
            }
        }

        // A plain Gson with no registered adapters binds Media from the full JSON text, so custom
        // adapters on the context do not apply to it.
        Media media = gson.fromJson(json.toString(), Media.class);
        // When present, "@type" wins over the ad and slate choices above; an unrecognized value
        // marks the media Unknown and leaves the asset type as it was.
        if (jsonObject.has("@type")) {

            String mediaTypeStr = jsonObject.get("@type").getAsString();
            switch(mediaTypeStr) {
                case "Video":
                    media.mediaType = StreamMedia.MediaType.VideoOnDemand;

                    response.assetInfo.assetType = StreamAssetInfo.AssetType.vod;
                    break;
                case "EPGListing":
                    media.mediaType = StreamMedia.MediaType.Live;

                    response.assetInfo.assetType = StreamAssetInfo.AssetType.live;
                    break;
                default:
                    media.mediaType = StreamMedia.MediaType.Unknown;
                    break;
            }
        }

        if (media.mediaType != null) {
            response.mediaInfo = media;
            response.trackingData = media.trackingData;
        }else {
            response.trackingData = (TrackingData) context.deserialize(jsonObject.get("trackingData"), TrackingData.class);
        }

        // Reached only when there is no media type and the asset type is still unknown, for
        // example a non-ad entry with no usable slate and no "@type"; such content is treated as
        // live.
        if (media.mediaType == null && response.assetInfo.assetType == StreamAssetInfo.AssetType.unknown) {
            response.assetInfo.assetType = StreamAssetInfo.AssetType.live;

            media.mediaType = StreamMedia.MediaType.Live;
        }

        return response;
    }
}
