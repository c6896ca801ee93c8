package com.valroto.android.video.player.api.providers

import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.video.player.args.StreamMedia

/**
 * Builds the metadata SDK's asset info request of a live stream: the asset playing now on the
 * media's station. Without a station id, the call sign stands for the station.
 */
class MetadataAssetInfoProvider {
    fun buildAssetInfoRequest(assetId: String, streamMedia: StreamMedia): AssetInfoRequest {
        val stationId = streamMedia.stationID ?: streamMedia.callSign
            ?: throw IllegalArgumentException("StreamMedia has neither a stationID nor a callSign")
        return AssetInfoRequest.Builder()
            .setAssetId(assetId)
            .setStationId(stationId)
            .create()
    }
}
