/*
 * Loads the remote configuration from the endpoint that frontDoorPlugin supplies and parses the
 * JSON body into a DcgConfig. It returns the parsed object together with the raw text, and getData
 * keeps only the object. A missing body, a body that does not parse, or any exception all give
 * null.
 */
package com.privoza.delta.configuration.repository.config

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.NetworkSource
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.models.DcgConfig

class ConfigNetworkSource(
    private val frontDoorPlugin: FrontDoorPlugin,
    private val service: ConfigService,
    private val parser: JsonParser
) : NetworkSource<DcgConfig> {

    /**
     * Built on first use and reused for every later request.
     */
    private val configApiHeader: Map<String, String> by lazy {
        createConfigApiHeader()
    }

    override suspend fun getData(): DcgConfig? = getDataAndRawResponse()?.first

    override suspend fun getDataAndRawResponse(): Pair<DcgConfig, String>? {
        return try {
            service.getRawConfig(frontDoorPlugin.configEndpoint, configApiHeader)?.let {
                val string = it.string()
                // This return leaves the whole function, so a body that does not parse gives null
                // instead of a pair.
                val config = parser.fromJson(string, DcgConfig::class.java) ?: return null
                return config to string
            }
        } catch (e: Exception) {
            null
        }
    }
}
