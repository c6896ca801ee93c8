/*
 * Builds HTTP requests for five metadata endpoints and hands each one to the inherited
 * okHttpRequestExecutor, together with a callback from getHttpResponseCallback. That callback gets
 * the response type's EMPTY value, an EndpointIdentifier name and the class to parse into. URLs
 * come from the current metadataClientConfiguration, with a placeholder replaced by an id from the
 * request; player metadata is the exception and takes its URL from the request itself. The
 * playback data call sends a JSON body, while the others send query parameters. The configuration
 * setters change state that later requests read when they are built.
 */
package com.valroto.android.foxkit.metadata.api.client

import android.content.Context

import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.requests.AssetInfoRequest
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerRequest
import com.valroto.android.foxkit.metadata.api.requests.PlayerUpNextUrlRequest
import com.valroto.android.foxkit.metadata.api.requests.model.internal.adapt
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerMetadataResponse
import com.valroto.android.foxkit.metadata.api.responses.PlayerUpNextResponse

import okhttp3.Interceptor

/**
 * Open to subclassing. Event tracking defaults to EventTrackingConfiguration(true), and the
 * optional analytics client and interceptor are handed to BaseApiClient as given.
 */
open class FoxKitMetadataApiClient(
    private val context: Context,
    metadataClientConfiguration: MetadataClientConfiguration,
    eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null
) : BaseApiClient<MetadataClientConfiguration>(metadataClientConfiguration, analyticsClient, interceptor),
    FoxKitMetadataApiInterface {

    /**
     * Held here as well as in the base class, so getClientConfiguration returns this type and
     * updateClientConfiguration can replace it. Request methods read their URLs from this field at
     * call time.
     */
    internal var metadataClientConfiguration = metadataClientConfiguration
    /**
     * Replaced by updateEventTrackingConfiguration and mutated in place by updateEventLogging, so
     * the object given to the constructor changes too.
     */
    internal var eventTrackingConfiguration = eventTrackingConfiguration

    override fun getPlaybackData(
        request: PlaybackDataRequest,
        foxKitResponseCallback: FoxKitResponseCallback<PlaybackDataResponse>?
    ) {
        // A POST whose body is the adapted request serialised to JSON by jsonPayload;
        // request.headers go through getHeaders.
        val httpRequest =
            HttpRequest(
                metadataClientConfiguration.watchPlaybackDataUrl,
                HttpMethod.POST,
                getHeaders(request.headers),
                jsonPayload(adapt(request))
            )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PlaybackDataResponse.EMPTY,
                foxKitResponseCallback,
                EndpointIdentifier.WATCH.toString(),
                PlaybackDataResponse::class.java
            )
        )
    }

    override fun getPlayerMetadata(
        request: PlayerRequest,
        foxKitResponseCallback: FoxKitResponseCallback<PlayerMetadataResponse>?
    ) {
        // The URL comes from the request rather than from metadataClientConfiguration, so
        // updateBaseUrl and updateClientConfiguration do not change where this call goes.
        val httpRequest =
            HttpRequest(
                request.videoPlayerUrl,
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.UrlQueryParameters(getPlayerMetadataRequestParameters(request))
            )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PlayerMetadataResponse.EMPTY,
                foxKitResponseCallback,
                EndpointIdentifier.PLAYER_METADATA.toString(),
                PlayerMetadataResponse::class.java
            )
        )
    }

    override fun getAssetInfo(
        request: AssetInfoRequest,
        foxKitResponseCallback: FoxKitResponseCallback<AssetInfoResponse>?
    ) {
        // replace swaps every {ASSET_ID} in the configured URL. For example, .../assets/{ASSET_ID}
        // with assetId abc gives .../assets/abc. A URL without the placeholder is sent unchanged.
        val httpRequest =
            HttpRequest(
                metadataClientConfiguration.assetInfoUrl.replace("{ASSET_ID}", request.assetId),
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.UrlQueryParameters(getAssetInfoRequestParameters(request))
            )
        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                AssetInfoResponse.EMPTY,
                foxKitResponseCallback,
                EndpointIdentifier.ASSET_INFO.toString(),
                AssetInfoResponse::class.java
            )
        )
    }

    override fun getLivePlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        foxKitResponseCallback: FoxKitResponseCallback<PlayerUpNextResponse>?
    ) {
        // {ID} is replaced by request.uid, and the request's query parameters are sent as they
        // are, with no extra keys added.
        val httpRequest =
            HttpRequest(
                metadataClientConfiguration.livePlayerUpNextUrl.replace("{ID}", request.uid),
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.UrlQueryParameters(request.queryParameters)
            )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PlayerUpNextResponse.EMPTY,
                foxKitResponseCallback,
                EndpointIdentifier.UP_NEXT_URL_LIVE.toString(),
                PlayerUpNextResponse::class.java
            )
        )
    }

    override fun getVodPlayerUpNextInfo(
        request: PlayerUpNextUrlRequest,
        foxKitResponseCallback: FoxKitResponseCallback<PlayerUpNextResponse>?
    ) {
        // Identical to getLivePlayerUpNextInfo except for vodPlayerUpNextUrl and the
        // UP_NEXT_URL_VOD name passed to the callback.
        val httpRequest =
            HttpRequest(
                metadataClientConfiguration.vodPlayerUpNextUrl.replace("{ID}", request.uid),
                method = HttpMethod.GET,
                headers = getHeaders(request.headers),
                payload = RequestPayload.UrlQueryParameters(request.queryParameters)
            )

        okHttpRequestExecutor.execute(
            httpRequest,
            getHttpResponseCallback(
                PlayerUpNextResponse.EMPTY,
                foxKitResponseCallback,
                EndpointIdentifier.UP_NEXT_URL_VOD.toString(),
                PlayerUpNextResponse::class.java
            )
        )
    }

    /**
     * Both steps are needed. The local field feeds the request URLs and getClientConfiguration,
     * while setClientConfiguration updates what the base class holds.
     */
    override fun updateClientConfiguration(clientConfiguration: MetadataClientConfiguration) {
        this.metadataClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    override fun getClientConfiguration() = metadataClientConfiguration

    /**
     * Replaces the whole object, then passes only its eventLogging flag on to the analytics
     * client, if there is one.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun getEventTrackingConfiguration() = eventTrackingConfiguration

    /**
     * Sets the field on the base class's clientConfiguration object in place rather than building
     * a new configuration; updateJwtAccessToken and updateBaseUrl follow the same pattern.
     */
    override fun updateApiKey(apiKey: String?) {
        clientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(token: String?) {
        clientConfiguration.jwtAccessToken = token
    }

    override fun updateBaseUrl(baseUrl: String?) {
        clientConfiguration.baseUrl = baseUrl
    }

    /**
     * Mutates the current eventTrackingConfiguration instead of replacing it, then mirrors the
     * flag to the analytics client when one exists.
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    /**
     * The geo values go in first and request.queryParameters are added afterwards. A query
     * parameter named geoLatitude or geoLongitude therefore overwrites the value taken from the
     * request's geo fields.
     */
    private fun getPlayerMetadataRequestParameters(request: PlayerRequest): HashMap<String, String> {
        val requestParameters = hashMapOf(
            GEO_LATITUDE to request.geoLatitude.toString(),
            GEO_LONGITUDE to request.geoLongitude.toString()
        )

        requestParameters.putAll(request.queryParameters)
        return requestParameters
    }

    /**
     * stationID is overwritten the same way if request.queryParameters contains that key.
     */
    private fun getAssetInfoRequestParameters(request: AssetInfoRequest): HashMap<String, String> {
        val requestParameters =
            hashMapOf(
                STATION_ID to request.stationId
            )
        requestParameters.putAll(request.queryParameters)
        return requestParameters
    }

    /**
     * Serialises any payload with the inherited gson instance and labels the body as UTF-8 JSON.
     */
    private fun <T> jsonPayload(payload: T): RequestPayload.StringRequestPayload {
        return RequestPayload.StringRequestPayload(
            mimeType = "application/json; charset=utf-8",
            requestBody = gson.toJson(payload)
        )
    }

    /**
     * Forwards the hook to the base class. Being internal, it can only be called from within this
     * module.
     */
    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        setPostRunnableHook(postRunnableHook)
    }

    /**
     * Keys used in the query parameter maps built above; they are sent exactly as written,
     * including the capitalised ID in stationID.
     */
    companion object {
        private const val GEO_LATITUDE = "geoLatitude"
        private const val GEO_LONGITUDE = "geoLongitude"
        private const val STATION_ID = "stationID"
    }
}
