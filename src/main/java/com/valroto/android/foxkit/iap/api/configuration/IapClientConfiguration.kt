/*
 * Carries the settings the iap module needs: credentials, a base URL, a debug flag and a base64
 * public key. All values except the key live in a shared CommonClientConfigurationProperties
 * holder. Each property reads and writes through that holder, so with a null holder reads return
 * null (or false for the debug flag) and writes do nothing. Builder validates the required fields
 * and then fills a new holder. The two purchase URLs are derived from baseUrl on every read.
 */
package com.valroto.android.foxkit.iap.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration

/**
 * Configuration object for [IapClient]
 *
 * @property jwtAccessToken Token used to authorization of user, which will be used by iap module
 * @property apiKey Api key
 * @property baseUrl url used by iap module to fetch informations
 * @property debugModeEnabled whether debug mode is enabled or not
 * @property base64PublicKey base64 encoded public key
 */
public data class IapClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?,
    public var base64PublicKey: String?
) : BaseClientConfiguration() {
    /**
     * Reads and writes go straight to commonConfiguration, so two configurations built on the same
     * holder see each other's changes.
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
    public var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }
    public var debugModeEnabled: Boolean
        get() =
            commonConfiguration?.debugModeEnabled
                ?: false
        set(value) {
            commonConfiguration?.debugModeEnabled = value
        }

    /**
     * Builder of [IapClientConfiguration]
     */
    public data class Builder(
        private var jwtAccessToken: String? = null,
        private var apiKey: String? = null,
        private var baseUrl: String? = null,
        private var debugMode: Boolean = false,
        private var addPurchaseUrl: String? = null,
        private var getPurchasesUrl: String? = null,
        private var base64PublicKey: String? = null
    ) {

        public fun setJwtAccessToken(jwtAccessToken: String): Builder = apply {
            this.jwtAccessToken = jwtAccessToken
        }

        public fun setApiKey(apiKey: String): Builder = apply {
            this.apiKey = apiKey
        }

        public fun setBaseUrl(baseUrl: String): Builder = apply {
            this.baseUrl = baseUrl
        }

        public fun setDebugModeEnabled(isDebugMode: Boolean): Builder = apply {
            this.debugMode = isDebugMode
        }

        /**
         * Unlike the other setters this one accepts null, but create() still rejects a null or
         * empty key.
         */
        public fun setBase64PublicKey(base64PublicKey: String?): Builder = apply {
            this.base64PublicKey = base64PublicKey
        }

        @Throws(IllegalArgumentException::class)
        public fun create(): IapClientConfiguration {
            // Checks run in this order and stop at the first failure, so an empty apiKey is
            // reported even when later fields are also missing; an empty string counts as missing
            // just like null.
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read ApiKey. This field can not be empty.")
            }
            if (jwtAccessToken.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read JwtAccessToken. This field can not be empty.")
            }
            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read BaseUrl. This field can not be empty.")
            }
            if (base64PublicKey.isNullOrEmpty()) {
                throw IllegalArgumentException("Failed to read Base64PublicKey. This field can not be empty.")
            }

            // A fresh holder is created on each call, so configurations from repeated create()
            // calls do not share state; only the three validated strings, the debug flag and the
            // public key reach the result.
            return IapClientConfiguration(
                CommonClientConfigurationProperties().also {
                    it.jwtAccessToken = this.jwtAccessToken
                    it.apiKey = this.apiKey
                    it.baseUrl = this.baseUrl
                    it.debugModeEnabled = this.debugMode
                },
                this.base64PublicKey,
            )
        }
    }

    /**
     * Path suffixes that the two derived URL properties below append to baseUrl.
     */
    internal companion object {
        private const val PATH_ADD_PURCHASE = "addSubscriptionV2"
        private const val PATH_GET_PURCHASES = "hasSubscription"
    }

    /**
     * Computed from the current baseUrl each time it is read. It is plain
     * concatenation with no separator: a baseUrl ending in "/" gives ".../addSubscriptionV2".
     */
    internal val addPurchaseUrl: String get() = baseUrl + PATH_ADD_PURCHASE
    /**
     * Uses the same concatenation as addPurchaseUrl, so a baseUrl of "base/" gives
     * "base/hasSubscription".
     */
    internal val getPurchasesUrl: String get() = baseUrl + PATH_GET_PURCHASES
}
