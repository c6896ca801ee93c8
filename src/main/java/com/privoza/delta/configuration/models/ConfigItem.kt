package com.privoza.delta.configuration.models

/**
 * Marks a section of the config document that a [com.privoza.delta.configuration.repository.ConfigItemRepository]
 * hands out on its own.
 */
interface ConfigItem
