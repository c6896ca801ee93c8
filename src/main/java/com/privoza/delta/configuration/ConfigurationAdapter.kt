package com.privoza.delta.configuration

/**
 * Turns the config document into the settings one screen works with.
 */
interface ConfigurationAdapter<T> {
    fun loadConfiguration(): T
}
