/*
 * Builds a feature map from the injected default flags, keyed by each flag's key string.
 * getFeaturesMap creates a fresh HashMap on every call and fills it by walking defaultFlags.flags
 * in order, so a later flag with the same key replaces the earlier entry. Each entry wraps a
 * boolean acceptor, the flag's override source and an empty FeatureVariableResult.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.BooleanFeatureFlag
import com.privoza.delta.featureflag.FeatureFlag
import com.privoza.delta.featureflag.StringFeatureFlag
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class ConfigFeatureMapReaderImpl @Inject constructor(
    private val defaultFlags: DefaultFlags,
) : FeatureMapReader {

    companion object {
        var count = 0

    }

    override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
        val featureVariablesResult = HashMap<String, FeatureFlagResult>()
        addInitialFeatureFlagToMap(featureVariablesResult)
        return featureVariablesResult
    }

    private fun addInitialFeatureFlagToMap(
        featureVariablesResult: HashMap<String, FeatureFlagResult>,
    ) {

        for (featureFlag in defaultFlags.flags) {
            // Matches the exact runtime class, so subclasses of either flag type and any other
            // flag type are skipped and get no entry.
            when (featureFlag::class) {
                BooleanFeatureFlag::class -> {
                    // A state that is null or not a Boolean becomes false.
                    featureVariablesResult[featureFlag.key.value] =  FeatureFlagResult(
                        featureFlagAcceptor = BooleanFeatureFlagAcceptor(featureFlag.state.value as? Boolean ?: false),
                        overrideSource = featureFlag.overrideSource,
                        featureVariableResult = FeatureVariableResult()
                    )
                }
                StringFeatureFlag::class -> {
                    // String flags are recorded as enabled whatever their state, and their text
                    // value is not stored in the entry.
                    featureVariablesResult[featureFlag.key.value] = FeatureFlagResult(
                        featureFlagAcceptor = BooleanFeatureFlagAcceptor(true),
                        overrideSource = featureFlag.overrideSource,
                        featureVariableResult = FeatureVariableResult()
                        )
                }
            }

        }
    }
}
