package com.privoza.delta.configuration.repository.config

import android.content.Context
import androidx.annotation.RawRes
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.DefaultSource
import com.privoza.delta.configuration.models.DcgConfig

/**
 * The config document bundled with the app, for a start with no saved copy. A bundled document
 * that holds nothing gives the empty config.
 */
class ConfigDefaultSource(
    private val context: Context,
    @RawRes private val resId: Int,
    private val parser: JsonParser
) : DefaultSource<DcgConfig> {

    /**
     * The bundled config, read at once (start-up reads it before any coroutine runs).
     */
    val data: DcgConfig
        get() = context.resources.openRawResource(resId).bufferedReader().use {
            parser.fromJson(it.readText(), DcgConfig::class.java)
        } ?: DcgConfig.empty()

    override suspend fun getData(): DcgConfig = data
}
