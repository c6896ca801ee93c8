/*
 * Writes string settings through the variable path, so they share the variables' source
 * precedence.
 */
@file:JvmName("FeatureFlagWriterExtensionsKt")

package com.privoza.delta.featureflag.writer

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.reader.STRING_SETTING_VARIABLE

/**
 * Stores a string setting as the variable that currentStringFeatureFlag reads.
 */
@JvmOverloads
fun FeatureFlagWriter.setSetting(key: FeatureFlagKey, value: String, source: Int, internal: Boolean = false) {
    // For example, setSetting(key, "dark", 400) stores variable "value" = "dark" from source 400,
    // which currentStringFeatureFlag(key) then returns.
    setFeatureVariable(key, FeatureVariableDetails(STRING_SETTING_VARIABLE, value), source, internal)
}
