package com.privoza.delta.analytics.metrics.optimizely.entites

import com.privoza.delta.featureflag.FeatureFlagKey

/**
 * An A/B test the app runs, read from the feature flag of the same name; [defaultVariation] is
 * the one shown while the test gives none.
 */
enum class ABVariationKey(val featureFlagKey: FeatureFlagKey, val defaultVariation: String) {
    HOME_REDESIGN(FeatureFlagKey.HOME_REDESIGN, "original")
}

/** The variation of [key] this user is in. */
data class ABVariation(val key: ABVariationKey, val value: String)
