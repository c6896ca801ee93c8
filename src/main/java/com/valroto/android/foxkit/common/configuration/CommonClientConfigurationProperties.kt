package com.valroto.android.foxkit.common.configuration

import kotlin.text.endsWith
import kotlin.text.startsWith

class CommonClientConfigurationProperties {
    /**
     * api key to perform authentication
     */
    var apiKey: String? = null
        get() = field

    /**
     * access token, stored with the "Bearer " prefix
     */
    var jwtAccessToken: String? = null
        get() = field
        set(value) {
            // A token already starting with "Bearer " is kept as is, so "abc" is stored as "Bearer
            // abc".
            field = if (value != null && !value.startsWith("Bearer ")) "Bearer $value" else value
        }

    /**
     * base url of the api server
     *
     * url passed must be in the following format
     * [schema] [host] [:port] / [pathSuffix]
     *
     * a missing trailing slash is appended and a missing schema defaults to https
     *
     * examples of valid values
     *
     * * https://dev.api.example:443/api/
     * * http://gateway.example:8081/api/
     * * https://android-gateway.example/
     * * mock-server.example/api/v1/
     */
    var baseUrl: String? = null
        set(value) {
            // Assigning null throws NullPointerException here, so a non-null url is a
            // precondition.
            val endsWithSlash: Boolean = value?.endsWith("/")!!
            val baseUrlFormatted = if (!endsWithSlash) {
                "$value/"
            } else {
                value!!
            }

            field = if (!baseUrlFormatted.startsWith("http://") && !baseUrlFormatted.startsWith("https://")) {
                "https://$baseUrlFormatted"
            } else {
                baseUrlFormatted
            }
        }

    var debugModeEnabled: Boolean? = null
        get() = field
}
