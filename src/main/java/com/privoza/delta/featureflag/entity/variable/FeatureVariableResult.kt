package com.privoza.delta.featureflag.entity.variable

import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.result.FlagResult

/**
 * A flag's variables by name.
 */
class FeatureVariableResult<T>(
    val value: HashMap<String, FlagResult<T>> = HashMap()
)

/**
 * A change of one variable of the flag [featureKey].
 */
data class FlagVariableUpdateData(
    val featureKey: String,
    val flagUpdateData: FlagUpdateData<Any>
)
