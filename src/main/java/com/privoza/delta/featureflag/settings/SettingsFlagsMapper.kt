/*
 * Converts between runtime flag results and SettingsFlagResult entries under the same keys. Each
 * entry carries the flag's boolean, its override source and its variables. Going out, variable
 * values become strings. Coming back, they are wrapped as untyped values, so their original types
 * are not restored.
 */
package com.privoza.delta.featureflag.settings

import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.flagAcceptor.AnyFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.result.FlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.settings.entity.SettingsFlagResult
import com.privoza.delta.featureflag.settings.entity.SettingsVariableResult
import com.privoza.delta.mapper.Mapper
import java.util.HashMap
import javax.inject.Inject

class SettingsFlagsMapper @Inject constructor() : Mapper<@JvmSuppressWildcards Map<String, FeatureFlagResult>,
        @JvmSuppressWildcards Map<String, SettingsFlagResult>> {

    /**
     * Keys pass through unchanged; only each value is rebuilt.
     */
    override fun mapFrom(incoming: Map<String, FeatureFlagResult>): Map<String, SettingsFlagResult> {
        return incoming.mapValues {
            // Variable values that are already Strings are kept as they are, and others go through
            // toString, so an Int 5 becomes "5".
            SettingsFlagResult(
                overrideSource = it.value.overrideSource,
                value = it.value.featureFlagAcceptor.value,
                variableMap = it.value.featureVariableResult.value.mapValues { variable ->
                    SettingsVariableResult(
                        overrideSource = variable.value.overrideSource,
                        value = variable.value.featureFlagAcceptor.value.let { value -> (value as? String) ?: value.toString() })
                })
        }
    }

    /**
     * Rebuilds every flag with fresh acceptors, so a variable stored as "5" comes back as the
     * String "5", not an Int.
     */
    override fun mapTo(outgoing: Map<String, SettingsFlagResult>): Map<String, FeatureFlagResult> {
        return outgoing.mapValues {
            // The variable map is copied into a HashMap before it is wrapped in
            // FeatureVariableResult.
            FeatureFlagResult(
                featureFlagAcceptor = BooleanFeatureFlagAcceptor(it.value.value),
                overrideSource = it.value.overrideSource,
                featureVariableResult = FeatureVariableResult(HashMap(it.value.variableMap.mapValues { variable ->
                    FlagResult<Any>(
                        featureFlagAcceptor = AnyFeatureFlagAcceptor(variable.value.value),
                        overrideSource = variable.value.overrideSource
                    )
                }))
            )
        }
    }
}
