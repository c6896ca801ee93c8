package com.valroto.android.foxkit.core.configuration

/**
 * A Configuration Object for building common clients.
 * This configuration should be built by a [CommonClientConfiguration.Builder].
 */
class CommonClientConfiguration {
    /**
     * Unlike the token, the api key is stored unchanged.
     */
    var apiKey: String? = null
    /**
     * Reassigning the stored value does not double the prefix: "abc" and "Bearer abc" both store
     * "Bearer abc". The match is case-sensitive, so "bearer abc" becomes "Bearer bearer abc".
     */
    var jwtAccessToken: String? = null
        set(value) {
            // Prefixes the token with "Bearer " unless it already has it
            field = if (value == null || value.startsWith("Bearer ")) value else "Bearer $value"
        }

    var debugModeEnabled: Boolean = false

    /**
     * Builder for CommonClientConfiguration.
     */
    abstract class Builder(var jwtAccessToken: String? = null,
                           var apiKey: String? = null,
                           var debugMode: Boolean = false) {

        /**
         * Sets the jwt access token for the client.
         *
         * @param jwtAccessToken the jwt access token for the client.
         * @return The Builder instance.
         */
        fun setJwtAccessToken(jwtAccessToken: String): Builder {
            // The builder keeps the token exactly as given. The Bearer prefix is added only when
            // it is assigned to a configuration's jwtAccessToken.
            this.jwtAccessToken = jwtAccessToken
            return this
        }

        fun setApiKey(apiKey: String): Builder {
            this.apiKey = apiKey
            return this
        }

        /**
         * Sets the debug mode for the client.
         *
         * @param isDebugMode whether to enable debug mode or not.
         * @return The Builder instance.
         */
        fun setDebugModeEnabled(isDebugMode: Boolean): Builder {
            this.debugMode = isDebugMode
            return this
        }

        /**
         * Create component configuration for common clients.
         *
         */
        @Throws(IllegalArgumentException::class)
        abstract fun create(): CommonClientConfiguration
    }
}
