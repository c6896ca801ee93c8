/*
 * Holds the settings the authorization client needs and turns them into endpoint URLs. The token,
 * API key, base URL and debug flag live in a CommonClientConfigurationProperties and are read and
 * written through to it, while applicationId is stored here. The Builder checks that the key,
 * token and base URL are non-empty before it creates that properties object and the configuration.
 * Most endpoint URLs are the base URL plus a fixed path. The concurrency-monitoring URLs ignore
 * the base URL and pick a staging or production host from the debug flag, leaving the {IDP},
 * {UPSTREAM_USER_ID} and {SESSION_ID} placeholders for callers to replace.
 */
package com.valroto.android.foxkit.auth.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY: String =
        "Failed to read ApiKey. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN: String =
        "Failed to read JwtAccessToken. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL: String =
        "Failed to read base url. This field can not be empty."

/**
 * The authorization services configuration.
 * @param commonConfiguration Common client configuration.
 * @param applicationId The application ID.
 */
data class AuthClientConfiguration(
        private val commonConfiguration: CommonClientConfigurationProperties?,

        /**
         * The application id.
         *
         * Note: This field can be empty.
         */
        var applicationId: String?
) : BaseClientConfiguration() {
    /**
     * The placeholders stay as literal tokens inside the session paths, and nothing in this class
     * substitutes them.
     */
    companion object {
        //region URI path variables

        /**
         * Placeholder replaced with IDP
         */
        const val PLACEHOLDER_IDP = "{IDP}"

        /**
         * Placeholder replaced with Upstream User Id
         */
        const val PLACEHOLDER_UPSTREAM_USER_ID = "{UPSTREAM_USER_ID}"

        /**
         * Placeholder replaced with Session Id
         */
        const val PLACEHOLDER_SESSION_ID = "{SESSION_ID}"

        //endregion

        //region endpoints paths

        private const val PATH_ACCOUNT_REG_CODE = "accountregcode"
        private const val PATH_ACCOUNT_REG_CODE_PREVIEW_PASS = "accountregcode/previewpass"
        private const val PATH_ADOBE_REG_CODE = "adoberegcode"
        private const val PATH_CHECK_ADODE_AUTHN = "checkadobeauthn"
        private const val PATH_GET_ENTITLEMENTS = "getentitlements"
        private const val PATH_MVPD_LOGOUT = "logoutmvpd"
        private const val PATH_MVPD_PREVIEW_PASS = "previewpassmvpd"
        private const val PATH_MVPDS = "mvpds"
        private const val PATH_UPGRADE_JWT = "upgradejwt"
        private const val PATH_USER_META_DATA = "usermetadata"
        private const val PATH_LOGIN = "login"
        private const val PATH_CONCURRENCY_MONITORING_META_DATA = "metadata"
        /**
         * The init-session path carries the IDP and upstream user id, and the heartbeat and
         * terminate paths append the session id to that same prefix.
         */
        private const val PATH_CONCURRENCY_MONITORING_INIT_SESSION = "sessions/$PLACEHOLDER_IDP/$PLACEHOLDER_UPSTREAM_USER_ID"
        private const val PATH_CONCURRENCY_MONITORING_HEARTBEAT = "sessions/$PLACEHOLDER_IDP/$PLACEHOLDER_UPSTREAM_USER_ID/$PLACEHOLDER_SESSION_ID"
        private const val PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION = "sessions/$PLACEHOLDER_IDP/$PLACEHOLDER_UPSTREAM_USER_ID/$PLACEHOLDER_SESSION_ID"

        //endregion
        private const val CONCURRENCY_MONITORING_BASE_URL_PROD = "https://streams.adobeprimetime.com/v2/"
        private const val CONCURRENCY_MONITORING_BASE_URL_STAGE = "https://streams-stage.adobeprimetime.com/v2/"
    }
    //region common configuration properties (started)

    override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            // When the configuration holds null common properties, this setter does nothing and
            // the getter returns null; the other pass-through properties behave the same way.
            commonConfiguration?.jwtAccessToken = value
        }

    override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            commonConfiguration?.apiKey = value
        }

    /**
     * Base URL.
     */
    var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }

    /**
     * User flag about using debug mode.
     */
    var debugModeEnabled: Boolean
        get() = commonConfiguration?.debugModeEnabled ?: false
        set(value) {
            // The getter falls back to false when there are no common properties, so the
            // concurrency-monitoring URLs then use the production host.
            commonConfiguration?.debugModeEnabled = value
        }

    //endregion

    //region URLs
    internal val accountRegCodeUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE"
    /**
     * Each endpoint getter is rebuilt from the current baseUrl on every read, so later changes to
     * baseUrl show up. No separator is added, so a base ending in "api/" plus "mvpds" gives
     * "api/mvpds", while a base of "api" would give "apimvpds". A null baseUrl is inserted by the
     * template as the text "null".
     */
    internal val accountRegCodePreviewPassUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE_PREVIEW_PASS"
    internal val adobeRegCodeUrl: String get() = "$baseUrl$PATH_ADOBE_REG_CODE"
    internal val adobeAuthnUrl: String get() = "$baseUrl$PATH_CHECK_ADODE_AUTHN"
    internal val getEntitlementsUrl: String get() = "$baseUrl$PATH_GET_ENTITLEMENTS"
    internal val logoutMvpdUrl: String get() = "$baseUrl$PATH_MVPD_LOGOUT"
    internal val mvpdPreviewPassUrl: String get() = "$baseUrl$PATH_MVPD_PREVIEW_PASS"
    internal val mvpdsUrl: String get() = "$baseUrl$PATH_MVPDS"
    internal val upgradeJwtUrl: String get() = "$baseUrl$PATH_UPGRADE_JWT"
    internal val userMetaDataUrl: String get() = "$baseUrl$PATH_USER_META_DATA"
    internal val loginUrl: String get() = "$baseUrl$PATH_LOGIN"
    /**
     * Uses a fixed host instead of baseUrl: debugModeEnabled true gives the staging host plus
     * "metadata", and false gives the production host.
     */
    internal val concurrencyMonitoringGetMetaDataUrl: String get() = if (debugModeEnabled)
        "$CONCURRENCY_MONITORING_BASE_URL_STAGE$PATH_CONCURRENCY_MONITORING_META_DATA"
    else
        "$CONCURRENCY_MONITORING_BASE_URL_PROD$PATH_CONCURRENCY_MONITORING_META_DATA"
    internal val concurrencyMonitoringInitSessionUrl: String get() = if (debugModeEnabled)
        "$CONCURRENCY_MONITORING_BASE_URL_STAGE$PATH_CONCURRENCY_MONITORING_INIT_SESSION"
    else
        "$CONCURRENCY_MONITORING_BASE_URL_PROD$PATH_CONCURRENCY_MONITORING_INIT_SESSION"
    /**
     * The heartbeat and terminate-session templates are identical, so these two getters return
     * equal strings for the same debug flag.
     */
    internal val concurrencyMonitoringHeartbeatUrl: String get() = if (debugModeEnabled)
        "$CONCURRENCY_MONITORING_BASE_URL_STAGE$PATH_CONCURRENCY_MONITORING_HEARTBEAT"
    else
        "$CONCURRENCY_MONITORING_BASE_URL_PROD$PATH_CONCURRENCY_MONITORING_HEARTBEAT"
    internal val concurrencyMonitoringTerminateSessionUrl: String get() = if (debugModeEnabled)
        "$CONCURRENCY_MONITORING_BASE_URL_STAGE$PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION"
    else
        "$CONCURRENCY_MONITORING_BASE_URL_PROD$PATH_CONCURRENCY_MONITORING_TERMINATE_SESSION"

    //endregion

    /**
     * Auth client configuration builder.
     */
    data class Builder(
            private var jwtAccessToken: String? = null,
            private var apiKey: String? = null,
            private var baseUrl: String? = null,
            private var applicationId: String? = null,
            private var debugMode: Boolean = false
    ) {

        /**
         * Each setter returns the builder for chaining. Only applicationId accepts null, and
         * nothing is validated until create.
         */
        fun setJwtAccessToken(jwtAccessToken: String) = apply { this.jwtAccessToken = jwtAccessToken }

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

        fun setBaseUrl(url: String) = apply { baseUrl = url }

        fun setApplicationId(applicationId: String?) = apply { this.applicationId = applicationId }

        fun setDebugModeEnabled(isDebugMode: Boolean) = apply { this.debugMode = isDebugMode }

        /**
         * Creates an instance of authorization services configuration.
         *
         * @throws IllegalArgumentException if any of the configuration conditions are not met.
         * @return New instance of client configuration.
         */
        @Throws(IllegalArgumentException::class)
        fun create(): AuthClientConfiguration {
            // The checks run in the order key, token, base URL, so when several values are missing
            // only the first one's message is thrown. Empty strings are rejected just like null.
            if (apiKey.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_API_KEY)
            if (jwtAccessToken.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN)
            if (baseUrl.isNullOrEmpty())
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL)

            // Each create call builds a new properties object, so configurations created from the
            // same builder do not share token, key, URL or flag state.
            val commonConfigurationProperties = CommonClientConfigurationProperties()
            commonConfigurationProperties.apply {
                jwtAccessToken = this@Builder.jwtAccessToken
                apiKey = this@Builder.apiKey
                baseUrl = this@Builder.baseUrl
                debugModeEnabled = debugMode
            }

            // applicationId is passed through unchecked and may be null or empty.
            return AuthClientConfiguration(commonConfigurationProperties, applicationId = applicationId)
        }
    }
}
