package com.privoza.delta.configuration.repository.config

import android.content.Context
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.CachedSource
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigPersistence

/**
 * The config document last downloaded, kept on the device.
 */
class ConfigCacheSource(context: Context, private val parser: JsonParser) : CachedSource<DcgConfig> {

    private val persistence = DcgConfigPersistence(context, parser)

    /**
     * The saved config, read at once (start-up reads it before any coroutine runs).
     */
    val data: DcgConfig?
        get() = persistence.readConfig()

    override suspend fun getData(): DcgConfig? = data

    /**
     * The server's own text is kept when there is one, so nothing it sent is lost to the model.
     */
    override suspend fun saveData(data: DcgConfig?, rawResponse: String?) {
        val rawConfig = rawResponse ?: data?.let { parser.toJson(it) } ?: return
        persistence.saveConfig(rawConfig)
    }
}
