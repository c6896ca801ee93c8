package com.privoza.delta.featureflag.entity.result

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult

/**
 * A stored value with the source that set it.
 */
open class FlagResult<T>(
    val featureFlagAcceptor: FeatureFlagAcceptor<T>,
    var overrideSource: Int
)

/**
 * A stored flag: its on/off state, its source and its variables.
 */
class FeatureFlagResult(
    featureFlagAcceptor: FeatureFlagAcceptor<Boolean>,
    overrideSource: Int,
    val featureVariableResult: FeatureVariableResult<Any>
) : FlagResult<Boolean>(featureFlagAcceptor, overrideSource)
