/*
 * Plain holder for the asset info, media and tracking data assembled from an asset-info reply,
 * plus a free-form map of extra properties.
 */
package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.TrackingData;

import java.util.HashMap;
import java.util.Map;

public class AssetInfoResponse {
    public AssetInfo assetInfo;
    public Media mediaInfo;
    public TrackingData trackingData;

    /**
     * The getter hands out this live map, so a change made by any caller is seen by everyone
     * holding the response.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public AssetInfoResponse() {

    }

    public AssetInfoResponse(AssetInfo assetInfo, Media mediaInfo, TrackingData trackingData) {
        this.assetInfo = assetInfo;
        this.mediaInfo = mediaInfo;
        this.trackingData = trackingData;
    }


    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
