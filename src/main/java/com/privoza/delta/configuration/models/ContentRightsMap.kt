/*
 * Config item that wraps a ContentRights map and forwards every Map call to it.
 */
package com.privoza.delta.configuration.models

data class ContentRightsMap(
    private val map: Map<String, ContentRights> = emptyMap()
) : Map<String, ContentRights> by map, ConfigItem
