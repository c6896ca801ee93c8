@file:JvmName("FeatureReaderExtensionsKt")

package com.privoza.delta.featureflag.reader

import com.privoza.delta.featureflag.DefaultFeatureFlags
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.StringFeatureFlag
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest

/**
 * A string setting is kept as the variable [STRING_SETTING_VARIABLE] of its flag. With nothing
 * stored, the default from [DefaultFeatureFlags] (or "") is returned.
 */
fun FeatureFlagReader.currentStringFeatureFlag(key: FeatureFlagKey): String {
    val default = DefaultFeatureFlags.all.filterIsInstance<StringFeatureFlag>()
        .firstOrNull { it.key == key }?.state?.value.orEmpty()
    return getVariable(GetFeatureVariableRequest(key, STRING_SETTING_VARIABLE, String::class, default))
}

fun FeatureFlagReader.currentBooleanFeatureFlag(key: FeatureFlagKey): Boolean = isFeatureEnabled(key)

const val STRING_SETTING_VARIABLE = "value"
