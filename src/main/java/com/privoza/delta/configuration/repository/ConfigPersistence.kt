package com.privoza.delta.configuration.repository

import com.privoza.delta.configuration.models.DcgConfig

/**
 * Keeps the last config document the server sent, so the next start has it before the network.
 */
interface ConfigPersistence {
    /**
     * The saved config, or null when none was saved or it no longer parses.
     */
    fun readConfig(): DcgConfig?

    fun saveConfig(rawConfig: String)
}
