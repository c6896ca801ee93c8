package com.privoza.delta.configuration

import android.content.Context
import com.privoza.delta.common.error.EndpointMissingException
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.foxkit.common.configuration.CommonClientConfigurationProperties

/**
 * The settings an SDK client needs to call the config's API of that name: its SDK base URL (else
 * its base URL) and its key, with the access token the client already holds.
 */
fun DcgConfig.foxKitClientProperties(
    apiName: String,
    context: Context,
    jwtAccessToken: String?
): CommonClientConfigurationProperties {
    val api = getApi(apiName) ?: throw EndpointMissingException(apiName)
    return CommonClientConfigurationProperties().also {
        it.baseUrl = api.sdkBaseUrl ?: api.baseUrl
        it.apiKey = ApiKeyProvider(this, context).getApiKey(api)
        jwtAccessToken?.let { token -> it.jwtAccessToken = token }
    }
}
