package com.privoza.delta.ui.cms

import android.app.Application
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariation
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.STRING_SETTING_VARIABLE
import javax.inject.Inject

/**
 * Which look of the home screen this user gets: "original", or the redesign for any other
 * variation.
 */
interface HomeRedesignABTestManager {
    fun getVariation(key: ABVariationKey): ABVariation
}

/**
 * Reads each variation from the feature flags (the experiment service, saved settings), falling
 * back to the test's default variation.
 */
class HomeRedesignABTestManagerImpl @Inject constructor(
    private val featureFlagReader: FeatureFlagReader,
    @Suppress("UNUSED_PARAMETER") application: Application
) : HomeRedesignABTestManager {

    override fun getVariation(key: ABVariationKey): ABVariation {
        val value = featureFlagReader.getVariable(
            GetFeatureVariableRequest(key.featureFlagKey, STRING_SETTING_VARIABLE, String::class, key.defaultVariation)
        )
        return ABVariation(key, value.ifBlank { key.defaultVariation })
    }
}
