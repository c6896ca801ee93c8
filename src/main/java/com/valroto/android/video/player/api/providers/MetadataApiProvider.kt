/*
 * Wraps a shared metadata client from the FoxKit library so the player can fetch playback data and
 * asset info with its own client configuration. Every public request goes through a private holder
 * that lazily initializes the shared client on first use and, on each later use, pushes the
 * current base URL, API key and JWT token into it. Requests are forwarded with the caller's
 * callback, so results arrive through that callback rather than as return values. A failed
 * initialization falls back to whatever instance the library already holds.
 */
package com.valroto.android.video.player.api.providers

import android.content.Context
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.metadata.api.client.FoxKitMetadataApiInterface
import com.valroto.android.foxkit.metadata.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.foxkit.metadata.api.provider.FoxKitMetadataApiProvider
import com.valroto.android.foxkit.metadata.api.requests.PlaybackDataRequest
import com.valroto.android.foxkit.metadata.api.responses.AssetInfoResponse
import com.valroto.android.foxkit.metadata.api.responses.PlaybackDataResponse
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.args.StreamMedia

/**
 * Each instance owns its own holder, so the configuration passed here is what gets applied to the
 * shared client whenever this instance makes a request.
 */
class MetadataApiProvider(
    context: Context,
    clientConfig: ClientConfiguration
) {
    private val internalProvider: MetadataApiProviderInternal =
        MetadataApiProviderInternal(context, clientConfig)

    fun getMediaMetadata(
        metadataRequest: PlaybackDataRequest,
        foxKitResponseCallback: FoxKitResponseCallback<PlaybackDataResponse>
    ) {
        internalProvider
            .getMetadataApiProviderInstance()
            .getPlaybackData(metadataRequest, foxKitResponseCallback)
    }

    /**
     * The asset info request is built fresh from the asset id and stream media on every call
     * before being sent.
     */
    fun getAssetInfo(
        assetId: String,
        streamMedia: StreamMedia,
        foxKitResponseCallback: FoxKitResponseCallback<AssetInfoResponse>
    ) {
        internalProvider
            .getMetadataApiProviderInstance()
            .getAssetInfo(
                MetadataAssetInfoProvider().buildAssetInfoRequest(assetId, streamMedia),
                foxKitResponseCallback
            )
    }

    private class MetadataApiProviderInternal(
        private val context: Context,
        private val clientConfig: ClientConfiguration
    ) {
        /**
         * Stays null until a lookup succeeds; while it is null, each call retries initialization.
         */
        private var metadataApiProvider: FoxKitMetadataApiInterface? = null

        /**
         * The first call initializes the client, and later calls sync its configuration first, so
         * the request uses the current values read from clientConfig.
         */
        fun getMetadataApiProviderInstance(): FoxKitMetadataApiInterface {
            if (metadataApiProvider == null) {
                initialize()
            } else {
                metadataApiProvider?.let { updateApiProvider(it, clientConfig) }
            }
            // This is reached with null only when initialization failed and the library had no
            // instance to fall back on.
            return metadataApiProvider ?: throw IllegalStateException(
                "FoxKitMetadataApiProvider cannot be null"
            )
        }

        private fun initialize() {
            // append "/v2.0" if missing
            val baseUrl = "/v2.0"
            // For example, "/api" becomes "/api/v2.0", while "/api/v2.0" is kept as is.
            val url = if (!clientConfig.baseApiUrl.endsWith(baseUrl)) {
                clientConfig.baseApiUrl + baseUrl
            } else {
                clientConfig.baseApiUrl
            }
            val metaDataClientConfig = MetadataClientConfiguration.Builder()
                .setJwtAccessToken(clientConfig.jwtAccessToken)
                .setApiKey(clientConfig.apiKey)
                .setBaseUrl(url)
                .create()
            val eventTrackingConfig = EventTrackingConfiguration.Builder()
                .setEventLogging(true)
                .create()
            // Any exception from initialize, not only one caused by an earlier initialization,
            // lands in the catch below.
            try {
                FoxKitMetadataApiProvider.initialize(
                    context,
                    metaDataClientConfig,
                    eventTrackingConfig,
                    loaderInterceptor = clientConfig.loaderInterceptor
                )
                metadataApiProvider = FoxKitMetadataApiProvider.getInstance()
            } catch (e: Exception) {
                // already initialized: reuse the existing instance and sync its configuration
                metadataApiProvider = FoxKitMetadataApiProvider.getInstance().also {
                    it?.let { api -> updateApiProvider(api, clientConfig) }
                }
            }
        }

        private fun updateApiProvider(
            metadataApiProvider: FoxKitMetadataApiInterface,
            clientConfig: ClientConfiguration
        ) {
            val metadataClientConfig = metadataApiProvider.getClientConfiguration()
            val url = if (!clientConfig.baseApiUrl.endsWith("/v2.0")) {
                clientConfig.baseApiUrl + "/v2.0"
            } else {
                clientConfig.baseApiUrl
            }
            // Each of the three settings is pushed only when it differs from the client's current
            // value, so an unchanged configuration makes no update calls.
            if (!metadataClientConfig.baseUrl.equals(url)) {
                metadataApiProvider.updateBaseUrl(
                    url
                )
            }
            if (!metadataClientConfig.apiKey.equals(clientConfig.apiKey)) {
                metadataApiProvider.updateApiKey(clientConfig.apiKey)
            }
            if (!metadataClientConfig.jwtAccessToken.equals(clientConfig.jwtAccessToken)) {
                metadataApiProvider.updateJwtAccessToken(
                    clientConfig.jwtAccessToken
                )
            }
        }
    }
}
