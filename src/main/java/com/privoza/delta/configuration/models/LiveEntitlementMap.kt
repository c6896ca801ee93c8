package com.privoza.delta.configuration.models

/**
 * The entitlement each live call sign needs; map reads delegate to the wrapped map.
 */
data class LiveEntitlementMap(
    private val map: Map<String, String> = emptyMap()
) : Map<String, String> by map, ConfigItem
