package com.privoza.delta.featureflag.settings.entity

/**
 * A flag as it is saved across restarts.
 */
data class SettingsFlagResult(
    val overrideSource: Int,
    val value: Boolean?,
    val variableMap: Map<String, SettingsVariableResult>
)

data class SettingsVariableResult(
    val overrideSource: Int,
    val value: String
)
