package com.privoza.delta.ui.cms

import android.app.Application
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariation
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import javax.inject.Inject

/**
 * Reads the variation from the experiment service's flags: with the key's flag off, or no value
 * for its variable, the user sees the key's default ("original").
 */
class HomeRedesignABTestManagerImpl @Inject constructor(
    private val featureFlagReader: FeatureFlagReader,
    private val application: Application
) : HomeRedesignABTestManager {

    override fun getVariation(key: ABVariationKey): ABVariation {
        val value = if (featureFlagReader.isFeatureEnabled(key.featureKey)) {
            featureFlagReader.getVariable(
                GetFeatureVariableRequest(key.featureKey, key.variable, String::class, key.defaultValue)
            ).ifBlank { key.defaultValue }
        } else {
            key.defaultValue
        }
        return ABVariation(key, value)
    }
}
