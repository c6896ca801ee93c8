package com.valroto.android.foxkit.core.configuration

/**
 * A Configuration Object for building common clients.
 */
abstract class BaseClientConfiguration {

    /**
     * @return the jwt access token for the client - null if not set.
     */
    abstract var jwtAccessToken: String?

    /**
     * @return the api key for the client - null if not set.
     */
    abstract var apiKey: String?
}
