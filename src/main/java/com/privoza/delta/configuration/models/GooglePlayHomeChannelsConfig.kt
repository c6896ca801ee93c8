/*
 * Holds one optional string key for home channel setup; null when not provided.
 */
package com.privoza.delta.configuration.models

data class GooglePlayHomeChannelsConfig(
    val channelNameStringsKey: String? = null
)
