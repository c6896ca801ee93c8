package com.privoza.delta.configuration

import android.content.Context
import android.content.res.Resources
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig
import java.util.Locale

/**
 * Picks the API key a request sends: the config's key for the device's country (apiKeysByCountry,
 * with its "default"), else the API's own handset or tablet key.
 */
class ApiKeyProvider(private val config: DcgConfig, private val resources: Resources) {

    constructor(config: DcgConfig, context: Context) : this(config, context.resources)

    fun getApiKey(api: Api): String {
        val isTablet = resources.isTablet()
        val country = Locale.getDefault().country
        val countryKey = config.getApiKeyByCountry(country, isTablet)
        if (countryKey.isNotEmpty()) {
            return countryKey
        }
        return (if (isTablet) api.apiKeyTablet else api.apiKeyPhone).orEmpty()
    }

    /**
     * The key for the config's API of that name, or "" when the config has no such API.
     */
    fun getApiKey(apiName: String): String = config.getApi(apiName)?.let { getApiKey(it) }.orEmpty()
}
