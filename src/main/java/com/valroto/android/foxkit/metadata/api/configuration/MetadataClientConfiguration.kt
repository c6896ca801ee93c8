package com.valroto.android.foxkit.metadata.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration

/**
 * Configuration for the metadata client.
 */
data class MetadataClientConfiguration( private val commonConfiguration: CommonClientConfigurationProperties?) : BaseClientConfiguration() {

    companion object {

        /**
         * These tokens remain literal in the built urls, and nothing in this class substitutes
         * them.
         */
        const val PLACEHOLDER_VIDEO_ID = "{VIDEO_ID}"
        const val PLACEHOLDER_ASSET_ID = "{ASSET_ID}"
        const val PLACEHOLDER_UID = "{ID}"

        /**
         * Paths are appended to baseUrl with no separator, so a base of "api/" gives
         * "api/liveplayer/{VIDEO_ID}". baseUrl needs its own trailing slash.
         */
        private const val PATH_LIVE_PLAYER = "liveplayer/$PLACEHOLDER_VIDEO_ID"
        private const val PATH_VOD_PLAYER = "vodplayer/$PLACEHOLDER_VIDEO_ID"
        private const val PATH_ASSET_INFO = "assetinfo/$PLACEHOLDER_ASSET_ID"
        private const val PATH_LIVE_PLAYER_UP_NEXT = "upnext/epglistings/$PLACEHOLDER_UID"
        private const val PATH_VOD_PLAYER_UP_NEXT = "upnext/videos/$PLACEHOLDER_UID"
        private const val PATH_WATCH_PLAYBACK_DATA = "watch"
    }

    /**
     * Builder for [MetadataClientConfiguration]
     */
    data class Builder(
        private var jwtAccessToken: String? = null,
        private var apiKey: String? = null,
        private var baseUrl: String? = null,
        private var debugMode: Boolean = false
    ) {
        /**
         * Sets the jwtAccessToken field.
         * @param jwtAccessToken - access token for API calls
         * @return self to chain Builder object methods
         */
        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        /**
         * Sets the apiKey field.
         * @param apiKey - API key for API calls
         * @return self to chain Builder object methods
         */
        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        /**
         * Sets baseUrl for calls
         * @param url base url the request paths are appended to
         * @return self to chain Builder object methods
         */
        fun setBaseUrl(url: String): Builder {
            this.baseUrl = url
            return this
        }

        /**
         * Sets whether debug mode is enabled.
         * @param isDebugMode - true if debug mode should be enabled
         * @return self to chain Builder object methods
         */
        fun setDebugModeEnabled(isDebugMode: Boolean): Builder {
            this.debugMode = isDebugMode
            return this
        }

        /**
         * Validate passed data and returns the configuration object.
         * @return the configuration object or throw an exception.
         * @throws IllegalArgumentException when any of the required fields are missing
         */
        fun create(): MetadataClientConfiguration {
            // Checks run in this order, so when several fields are missing only the apiKey message
            // is reported. Empty strings fail the same as null.
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_API_KEY)
            }
            if (jwtAccessToken.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN)
            }
            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL)
            }
            return CommonClientConfigurationProperties().run {
                // Inside run the receiver's properties shadow the builder's, so this@Builder is
                // needed to read the builder's values.
                jwtAccessToken = this@Builder.jwtAccessToken
                apiKey = this@Builder.apiKey
                baseUrl = this@Builder.baseUrl
                // debugMode is never null and stays false unless setDebugModeEnabled was called.
                debugModeEnabled = this@Builder.debugMode
                MetadataClientConfiguration(this)
            }
        }
    }

    /**
     * metadata url.
     */
    var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            // The request urls below read the new value. With a null commonConfiguration the
            // value is dropped.
            commonConfiguration?.baseUrl = value
        }

    // Request urls are built from the current base url each time they are read.
    internal val livePlayerUrl: String get() = "${baseUrl}$PATH_LIVE_PLAYER"
    internal val vodPlayerUrl: String get() = "${baseUrl}$PATH_VOD_PLAYER"
    internal val assetInfoUrl: String get() = "${baseUrl}$PATH_ASSET_INFO"
    internal val livePlayerUpNextUrl: String get() = "${baseUrl}$PATH_LIVE_PLAYER_UP_NEXT"
    internal val vodPlayerUpNextUrl: String get() = "${baseUrl}$PATH_VOD_PLAYER_UP_NEXT"
    internal val watchPlaybackDataUrl: String get() = "${baseUrl}$PATH_WATCH_PLAYBACK_DATA"

    /**
     * Indication that debug mode is enabled.
     */
    var debugModeEnabled: Boolean
        get() = commonConfiguration?.debugModeEnabled ?: false
        set(value) {
            // Without commonConfiguration this assignment is lost and the getter keeps returning
            // false.
            commonConfiguration?.debugModeEnabled = value
        }

    /**
     * Setters write through to the passed-in properties object, so any other holder of that object
     * sees the change.
     */
    override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }

    override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            commonConfiguration?.apiKey = value
        }
}

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY =
    "Failed to read ApiKey. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
    "Failed to read JwtAccessToken. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL =
    "Failed to read base url. This field can not be empty."
