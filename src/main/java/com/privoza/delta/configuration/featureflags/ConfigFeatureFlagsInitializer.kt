package com.privoza.delta.configuration.featureflags

import com.privoza.delta.configuration.models.DcgConfig

/**
 * Hands the config document's feature flags to the flag graph.
 */
interface ConfigFeatureFlagsInitializer {
    fun addConfigFeatureFlags(config: DcgConfig)
}
