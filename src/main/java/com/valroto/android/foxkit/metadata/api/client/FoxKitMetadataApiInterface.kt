/*
 * Declares what a metadata client offers: five requests that report through an optional
 * FoxKitResponseCallback, plus ways to read and replace the client and event tracking
 * configurations and to set the API key, JWT access token, base URL and event logging flag.
 */
package com.valroto.android.foxkit.metadata.api.client

import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse

interface FoxKitMetadataApiInterface {
    /**
     * The callback is nullable, so a caller may send a request without listening for its result.
     */
    fun getPlaybackData(request: PlaybackDataRequest, foxKitResponseCallback: FoxKitResponseCallback<PlaybackDataResponse>?)
    fun getPlayerMetadata(request: PlayerRequest, foxKitResponseCallback: FoxKitResponseCallback<PlayerMetadataResponse>?)
    fun getAssetInfo(request: AssetInfoRequest, foxKitResponseCallback: FoxKitResponseCallback<AssetInfoResponse>?)
    /**
     * The live and VOD up-next calls take the same request type and differ only in the endpoint
     * they reach.
     */
    fun getLivePlayerUpNextInfo(request: PlayerUpNextUrlRequest, foxKitResponseCallback: FoxKitResponseCallback<PlayerUpNextResponse>?)
    fun getVodPlayerUpNextInfo(request: PlayerUpNextUrlRequest, foxKitResponseCallback: FoxKitResponseCallback<PlayerUpNextResponse>?)
    /**
     * Swaps in a whole configuration, whereas updateApiKey, updateJwtAccessToken and updateBaseUrl
     * change single fields of the current one.
     */
    fun updateClientConfiguration(clientConfiguration: MetadataClientConfiguration)
    fun getClientConfiguration(): MetadataClientConfiguration
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)
    fun getEventTrackingConfiguration(): EventTrackingConfiguration
    fun updateApiKey(apiKey: String?)
    fun updateJwtAccessToken(token: String?)
    fun updateBaseUrl(baseUrl: String?)
    fun updateEventLogging(eventLogging: Boolean)
}
