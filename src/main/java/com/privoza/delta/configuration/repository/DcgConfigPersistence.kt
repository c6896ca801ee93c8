/*
 * Stores the server's raw config text in a single file under the app's files directory and parses
 * it back on read. A missing or unparsable file becomes null.
 */
package com.privoza.delta.configuration.repository

import android.content.Context
import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.models.DcgConfig
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Saves the raw config document in the app's files and reads it back through [parser].
 */
class DcgConfigPersistence @Inject constructor(
    private val context: Context,
    private val parser: JsonParser
) : ConfigPersistence {

    /**
     * Rebuilt from filesDir on every access, so reads and writes always share one path.
     */
    private val file: File
        get() = File(context.filesDir, CONFIG_FILE)

    override fun readConfig(): DcgConfig? {
        val file = file
        if (!file.isFile) {
            return null
        }
        return try {
            parser.fromJson(file.readText(), DcgConfig::class.java)
        } catch (e: Exception) {
            Timber.w(e, "The saved config can't be read")
            null
        }
    }

    override fun saveConfig(rawConfig: String) {
        // Replaces any earlier copy whole, with the text kept unparsed.
        file.writeText(rawConfig)
    }

    private companion object {
        const val CONFIG_FILE = "dcg_config.json"
    }
}
