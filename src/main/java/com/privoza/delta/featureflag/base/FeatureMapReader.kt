package com.privoza.delta.featureflag.base

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult

/**
 * One source of flags, keyed by the flag's value.
 */
interface FeatureMapReader {
    fun getFeaturesMap(): Map<String, FeatureFlagResult>
}

/**
 * Extra targeting attributes for the experiment service, per flag.
 */
interface FeatureAttributesProvider {
    fun provideAttributes(featureFlagKey: FeatureFlagKey): Map<String, Any>
}
