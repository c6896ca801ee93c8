/*
 * Holds the profile client's API key, JWT access token, base URL and debug flag in one common
 * properties object, reading and writing each through to it, and derives every service endpoint
 * from the current base URL. The Builder collects the values, rejects a null or empty key, token
 * or base URL, and wraps the values in a new properties object. Endpoint strings keep brace
 * placeholders such as {PROFILE_ID} as literal text, and nothing here fills them in.
 * getJwtAccessTokenClaim parses the stored token on each call to read one claim.
 */
package com.valroto.android.foxkit.profile.api.configuration

import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.foxkit.common.utils.jwtdeserializer.Jwt
import com.valroto.android.foxkit.core.configuration.BaseClientConfiguration

private const val ILLEGAL_ARGUMENT_EXCEPTION_API_KEY =
        "Failed to read ApiKey. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
        "Failed to read JwtAccessToken. This field can not be empty."

private const val ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL =
        "Failed to read baseUrl. This field cannot be empty."

/**
 * Equality and hashing come from commonConfiguration alone, since it is the only constructor
 * property. The setters mutate that object, so a properties instance passed in is changed in
 * place.
 */
public data class ProfileClientConfiguration(
    private val commonConfiguration: CommonClientConfigurationProperties?
) : BaseClientConfiguration() {

    public override var apiKey: String?
        get() = commonConfiguration?.apiKey
        set(value) {
            // All four setters do nothing when commonConfiguration is null, and the getters then
            // return null, or false for debugModeEnabled.
            commonConfiguration?.apiKey = value
        }

    public override var jwtAccessToken: String?
        get() = commonConfiguration?.jwtAccessToken
        set(value) {
            commonConfiguration?.jwtAccessToken = value
        }

    public var baseUrl: String?
        get() = commonConfiguration?.baseUrl
        set(value) {
            commonConfiguration?.baseUrl = value
        }

    public var debugModeEnabled: Boolean
        get() = commonConfiguration?.debugModeEnabled ?: false
        set(value) {
            commonConfiguration?.debugModeEnabled = value
        }

    /**
     * The getJwtAccessTokenClaim method is used to obtain a specific claim (data) from the JSON Web Token (JWT) access token.
     * By calling the Jwt constructor with jwtAccessToken as an argument, the method is able to parse the JWT and access the claim information.
     *
     * @param name
     * @return The claim value, or null when no access token is set.
     *
     */
    public fun getJwtAccessTokenClaim(name: String): Any? {
        // An empty token is treated like a missing one. For a non-empty token a new Jwt is built
        // on every call, and nothing here catches an exception from parsing it.
        if (jwtAccessToken.isNullOrEmpty()) {
            return null
        }
        val jwtDeserializer = Jwt(jwtAccessToken ?: "")
        return jwtDeserializer.getClaim(name)
    }

    /**
     * The placeholder constants are internal and match the literal tokens embedded in the paths
     * below; for example, PATH_PROFILE_ID is "update/{PROFILE_ID}".
     */
    internal companion object {
        const val PLACEHOLDER_QR_CODE: String = "{QR_CODE}"
        const val PLACEHOLDER_QR_SITE_ID: String = "{QR_SITE_ID}"
        const val PLACEHOLDER_QR_SIZE: String = "{QR_SIZE}"
        const val PLACEHOLDER_PROFILE_ID: String = "{PROFILE_ID}"
        const val PLACEHOLDER_REG_CODE: String = "{REG_CODE}"
        const val PLACEHOLDER_EMAIL: String = "{EMAIL}"

        private const val PATH_LOGIN: String = "login"
        private const val PATH_LOGOUT: String = "logout"
        private const val PATH_REGISTER: String = "register"
        private const val PATH_RESET: String = "reset"
        /**
         * PATH_PROFILE_ID and PATH_UPDATE_DELETE hold the same text, so updateUrl and
         * updateDeleteUrl give equal strings; the same is true of PATH_CREATE_BOOKMARKS_V2 and
         * PATH_GET_BOOKMARKS.
         */
        private const val PATH_PROFILE_ID: String = "update/$PLACEHOLDER_PROFILE_ID"
        private const val PATH_CREATE_BOOKMARKS: String = "bookmarks"
        private const val PATH_CREATE_BOOKMARKS_V2: String = "profiles/$PLACEHOLDER_PROFILE_ID/bookmarks"
        private const val PATH_GET_BOOKMARKS: String = "profiles/$PLACEHOLDER_PROFILE_ID/bookmarks"
        private const val PATH_FAVORITES: String = "favorites"
        private const val PATH_CONSOLIDATED_FAVORITES: String = "favorites/v4"
        private const val PATH_PROFILE: String = "profile"
        private const val PATH_LINK: String = "link"
        private const val PATH_UNLINK: String = "unlink"
        private const val PATH_ACCOUNT_REG_CODE: String = "accountregcode"
        private const val PATH_ACCOUNT_REG_CODE_STATUS: String = "accountregcode/poll"
        private const val PATH_UPDATE_DELETE: String = "update/$PLACEHOLDER_PROFILE_ID"
        private const val PATH_UPDATE_JWT: String = "accountregcode/jwt"
        /**
         * This path carries a query string with the {EMAIL} token written out rather than taken
         * from PLACEHOLDER_EMAIL, though the text is identical.
         */
        private const val PATH_EMAIL_STATUS: String = "status?email={EMAIL}"
        private const val PATH_EMAIL_SEND: String = "email/send"

        private var baseQrCodeUrl: String = "https://api.example/v2.0/qr/regcode/"
    }

    /**
     * Every URL is built from the current baseUrl each time it is read. Paths are appended with
     * no separator, so baseUrl needs a trailing slash: "x/" gives "x/login". A null baseUrl yields
     * "nulllogin".
     */
    internal val loginUrl: String get() = "$baseUrl$PATH_LOGIN"
    internal val logoutUrl: String get() = "$baseUrl$PATH_LOGOUT"
    internal val registerUrl: String get() = "$baseUrl$PATH_REGISTER"
    internal val resetUrl: String get() = "$baseUrl$PATH_RESET"
    internal val updateUrl: String get() = "$baseUrl$PATH_PROFILE_ID"
    internal val createBookmarksUrl: String get() = "$baseUrl$PATH_CREATE_BOOKMARKS"
    internal val createBookmarksUrlV2: String get() = "$baseUrl$PATH_CREATE_BOOKMARKS_V2"
    internal val getBookmarksUrl: String get() = "$baseUrl$PATH_GET_BOOKMARKS"
    internal val favoritesUrl: String get() = "$baseUrl$PATH_FAVORITES"
    internal val consolidatedFavoritesUrl: String get() = "$baseUrl$PATH_CONSOLIDATED_FAVORITES"
    internal val accountRegCodeUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE"
    /**
     * With baseUrl "x/" this gives "x/accountregcode/{REG_CODE}", and loginRegCodeUrl appends
     * "/profile" to the same form.
     */
    internal val validateRegCodeUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE/$PLACEHOLDER_REG_CODE"
    internal val accountRegCodeStatusUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE_STATUS"
    internal val loginRegCodeUrl: String get() = "$baseUrl$PATH_ACCOUNT_REG_CODE/$PLACEHOLDER_REG_CODE/profile"

    internal val updateJwtUrl: String get() = "$baseUrl$PATH_UPDATE_JWT"
    internal val emailStatusUrl: String get() = "$baseUrl$PATH_EMAIL_STATUS"
    internal val emailSendUrl: String get() = "$baseUrl$PATH_EMAIL_SEND"

    internal val linkUrl: String get() = "$baseUrl$PATH_LINK"
    internal val unlinkUrl: String get() = "$baseUrl$PATH_UNLINK"
    internal val updateDeleteUrl: String get() = "$baseUrl$PATH_UPDATE_DELETE"
    /**
     * Unlike the getters above, this value is computed once when the instance is created, from the
     * companion's baseQrCodeUrl, and it ignores baseUrl. The result ends in
     * "{QR_SITE_ID}/{QR_CODE}/{QR_SIZE}".
     */
    internal val generateQrCodeUrl =
        "$baseQrCodeUrl$PLACEHOLDER_QR_SITE_ID/$PLACEHOLDER_QR_CODE/$PLACEHOLDER_QR_SIZE"

    /**
     * The Builder defaults leave the key, token and base URL null, so create throws unless all
     * three setters ran with non-empty values. debugMode starts as false.
     */
    public data class Builder(
        private var jwtAccessToken: String? = null,
        private var apiKey: String? = null,
        private var debugMode: Boolean? = false,
        private var baseUrl: String? = null
    ) {
        public fun setJwtAccessToken(jwtAccessToken: String): Builder = apply {
            this.jwtAccessToken = jwtAccessToken
        }

        public fun setApiKey(apiKey: String): Builder = apply {
            this.apiKey = apiKey
        }

        public fun setDebugModeEnabled(isDebugMode: Boolean): Builder = apply {
            this.debugMode = isDebugMode
        }

        public fun setBaseUrl(baseUrl: String): Builder = apply {
            this.baseUrl = baseUrl
        }

        @Throws(IllegalArgumentException::class)
        public fun create(): ProfileClientConfiguration {
            // The checks run in the order key, token, base URL, so a builder missing all three
            // reports only the ApiKey message.
            if (apiKey.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_API_KEY)
            }

            if (jwtAccessToken.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN)
            }

            if (baseUrl.isNullOrEmpty()) {
                throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION_BASE_URL)
            }

            // Each call to create builds a new properties object, so configurations from one
            // builder do not share state through their setters.
            return ProfileClientConfiguration(CommonClientConfigurationProperties().also { properties ->
                properties.jwtAccessToken = this.jwtAccessToken
                properties.apiKey = this.apiKey
                properties.baseUrl = this.baseUrl
                properties.debugModeEnabled = debugMode
            })
        }
    }
}
