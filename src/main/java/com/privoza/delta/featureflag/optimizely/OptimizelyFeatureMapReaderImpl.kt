/*
 * Builds a feature map from the Optimizely config, one entry per feature key, each holding whether
 * that feature is enabled for the segment user under the current A/B attributes. Entries are
 * evaluated on each getFeaturesMap call and are not cached.
 */
package com.privoza.delta.featureflag.optimizely

import com.privoza.delta.analytics.metrics.optimizely.ABAttributes
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.inject.SegmentUserId
import com.privoza.delta.inject.ApplicationScope
import com.optimizely.ab.android.sdk.OptimizelyClient

@ApplicationScope
class OptimizelyFeatureMapReaderImpl(
    private val optimizelyClient: OptimizelyClient,
    @SegmentUserId private val segmentUserId: String,
    private val abAttributes: ABAttributes
) : FeatureMapReader {

    override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
        // If the client has no config, the result is an empty map.
        return (this.optimizelyClient.optimizelyConfig?.featuresMap ?: emptyMap()).let { optimizelyFeatureFlagMap ->
            optimizelyFeatureFlagMap.mapValues {
                // Each feature costs one isFeatureEnabled call; the override source is fixed at
                // 150 for every entry and the variable result starts empty.
                FeatureFlagResult(
                    BooleanFeatureFlagAcceptor(
                        optimizelyClient.isFeatureEnabled(
                            it.key,
                            segmentUserId,
                            abAttributes.getAttributes()
                        )
                    ),
                    150,
                    FeatureVariableResult()
                )
            }
        }
    }
}
