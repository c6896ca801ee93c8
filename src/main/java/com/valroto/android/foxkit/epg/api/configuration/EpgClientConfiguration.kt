/*
 * Holds the settings an EPG client reads (token, API key, base URL and debug flag) by passing
 * every property straight through to a CommonClientConfigurationProperties object, so writes made
 * here land on that object and any other holder of it sees them. The nested Builder collects
 * values, checks that the key, token and base URL are present, and only then wraps them in a new
 * properties object. The two internal URL properties are rebuilt from baseUrl on each read, so a
 * later change to baseUrl shows up in them.
 */
package com.valroto.android.foxkit.epg.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration

/**
 * When commonConfiguration is null, the string getters return null, debugModeEnabled returns
 * false, and every setter discards its value.
 */
data class EpgClientConfiguration(private val commonConfiguration: CommonClientConfigurationProperties?): BaseClientConfiguration() {

    companion object {
        private const val PATH_SCREENS_NAME: String = "screens"
        private const val PATH_SCREENS_LIVE: String = "screens/live"
        /**
         * Left unreplaced in screensNameUrl; it is public so code outside this class can find it
         * and substitute a screen name.
         */
        const val PLACEHOLDER_SCREENS_NAME: String = "{SCREEN_NAME}"
    }

    override
    var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }

    override
    var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            commonConfiguration?.apiKey = value
        }

    var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }

    /**
     * Falls back to false only when there is no backing object.
     */
    var debugModeEnabled: Boolean
        get() = commonConfiguration?.debugModeEnabled ?: false
        set(value) {
            commonConfiguration?.debugModeEnabled = value
        }

    /**
     * Built from the current baseUrl each time it is read. baseUrl is joined
     * without a separator: "base/" gives "base/screens/{SCREEN_NAME}".
     */
    internal val screensNameUrl: String get() =
        "${baseUrl}${PATH_SCREENS_NAME}/${PLACEHOLDER_SCREENS_NAME}"

    /**
     * Also read from the current baseUrl: "base/" gives "base/screens/live".
     */
    internal val screensLiveUrl: String get() =
        "${baseUrl}${PATH_SCREENS_LIVE}"

    /**
     * Strings start null and debugMode false; each setter returns this same Builder so calls can
     * be chained before create().
     */
    data class Builder(
        private var jwtAccessToken: String? = null,
        private var apiKey: String? = null,
        private var baseUrl: String? = null,
        private var debugMode: Boolean = false
    ) {
        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        fun setDebugModeEnabled(isDebugMode: Boolean): Builder {
            this.debugMode = isDebugMode
            return this
        }

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * Checks run in the order apiKey, jwtAccessToken, baseUrl, so with several missing only
         * the first message is thrown; null and "" both fail.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): EpgClientConfiguration {
            if (apiKey.isNullOrEmpty()) {
                throw kotlin.IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            }

            if (jwtAccessToken.isNullOrEmpty()) {
                throw kotlin.IllegalArgumentException("Failed to read JwtAccessToken. This field can not be empty.")
            }

            if (baseUrl.isNullOrEmpty()) {
                throw kotlin.IllegalArgumentException("Failed to read baseUrl. This field cannot be empty.")
            }

            // Each create() call makes a fresh properties object, so two configurations from one
            // builder do not share state.
            val properties = CommonClientConfigurationProperties().apply {
                jwtAccessToken = this@Builder.jwtAccessToken
                apiKey = this@Builder.apiKey
                baseUrl = this@Builder.baseUrl
                debugModeEnabled = this@Builder.debugMode
            }

            return EpgClientConfiguration(properties)
        }
    }
}
