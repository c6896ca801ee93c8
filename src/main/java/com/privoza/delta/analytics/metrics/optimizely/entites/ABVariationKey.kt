package com.privoza.delta.analytics.metrics.optimizely.entites

import com.privoza.delta.featureflag.FeatureFlagKey

/**
 * The A/B tests whose variation the app asks for: each is the string variable [variable] of the
 * experiment service's flag [featureKey], [defaultValue] ("original") while the test isn't running.
 */
enum class ABVariationKey(
    val featureKey: FeatureFlagKey,
    val variable: String,
    val defaultValue: String
) {
    HOME_REDESIGN(FeatureFlagKey.ENABLE_OPTIMIZELY, "home_redesign", "original")
}

/** The variation [value] the user is in for the test [key]. */
data class ABVariation(val key: ABVariationKey, val value: String)
