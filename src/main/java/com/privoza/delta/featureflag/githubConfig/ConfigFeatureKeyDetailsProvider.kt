package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import javax.inject.Inject

/**
 * Names each flag for the debug settings: the title is the key's name in words, the description
 * says which source set it.
 */
class ConfigFeatureKeyDetailsProvider @Inject constructor() {

    private val keys: Map<String, FeatureFlagKey> by lazy { FeatureFlagKey.createFeatureFlagKeysMap() }

    /**
     * Keys that name no [FeatureFlagKey] are left out.
     */
    fun mapKeysToFeatureKeyDetails(flags: Map<String, FeatureValueDetails>): Map<FeatureFlagKey, FeatureValueDetails> {
        return flags.mapNotNull { (name, details) -> keys[name]?.let { it to details } }.toMap().mapValues { (key, details) ->
            details.copy(
                title = key.name.lowercase().split('_').joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } },
                description = "${key.value} (source ${details.sourceFrom})"
            )
        }
    }
}
