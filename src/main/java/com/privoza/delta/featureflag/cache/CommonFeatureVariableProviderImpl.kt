/*
 * Reads and writes per-feature variables that live inside the flag map owned by FlagsReader, so
 * variable data is stored and saved together with the flags. A variable with no stored value falls
 * back to the GitHub-qualified FeatureVariablesProvider. Lookups create a missing feature entry
 * first, and observing also seeds a missing variable so there is a relay to subscribe to. Updates
 * go to FlagOverrider.tryUpdate with one lambda that changes an existing entry and one that
 * inserts a new entry, and then the whole flag map is saved.
 */
package com.privoza.delta.featureflag.cache

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.entity.flagAcceptor.AnyFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData
import com.privoza.delta.featureflag.inject.GithubVariablesProvider
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.repository.write.FlagOverrider
import io.reactivex.Observable
import javax.inject.Inject

internal class CommonFeatureVariableProviderImpl @Inject constructor(
    private val flagOverrider: FlagOverrider,
    @GithubVariablesProvider
    private val githubFeatureVariablesProvider: FeatureVariablesProvider,
    private val flagsReader: FlagsReader
) : CommonFeatureVariableProvider {

    /**
     * Unlike the other lookups, this one does not create the feature: an unknown key, or an entry
     * without a variable result, gives an empty list.
     */
    override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
        return flagsReader.flags[key.value]?.featureVariableResult?.run {
            return@run value
                .mapValues {
                    FeatureVariableDetails(
                        it.key,
                        it.value.featureFlagAcceptor.value
                    )
                }.values.toList()
        } ?: emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
        // The cast to T is unchecked under erasure, so a type mismatch only shows up where the
        // caller uses the value. A missing variable or a null stored value falls through to the
        // GitHub provider.
        return getVariableMap(request.featureKey.value)
            .value[request.featureVariable]?.featureFlagAcceptor?.value as T? ?: githubFeatureVariablesProvider.getFeatureVariable(
            request
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> observeFeatureVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        // getVariableResult guarantees that an entry exists, so the relay is always there to cast
        // and return.
        return getVariableResult(request)
            .featureFlagAcceptor
            .rxBehaviorRelay as Observable<T>
    }

    override fun acceptValue(flagVariableUpdateData: FlagVariableUpdateData) {
        val variables = getVariableMap(
            flagVariableUpdateData.featureKey
        ).value
        val flagUpdateData = flagVariableUpdateData.flagUpdateData
        flagOverrider.tryUpdate(variables,
            flagUpdateData, {
                // The non-null assertion depends on this lambda only running when the key is
                // already present in the map.
                variables[flagUpdateData.key]!!.run {
                    overrideSource = flagUpdateData.source
                    featureFlagAcceptor.accept(flagUpdateData.value)
                }
            }, {
                variables[flagUpdateData.key] = FlagResult(
                    AnyFeatureFlagAcceptor(flagUpdateData.value),
                    flagUpdateData.source
                )
            })
        // Saves the shared flag map, which now includes the changed variable map.
        flagsReader.saveFlags()
    }

    /**
     * A new feature gets an empty variable result from addFeature. The trailing assertion throws
     * if an existing entry holds a null variable result.
     */
    private fun getVariableMap(featureKey: String): FeatureVariableResult<Any> {
        if (!flagsReader.flags.containsKey(featureKey)) {
            flagsReader.addFeature(featureKey)
        }
        return flagsReader.flags[featureKey]?.featureVariableResult!!
    }

    private fun <T> getVariableResult(request: GetFeatureVariableRequest<T>): FlagResult<Any> {
        val variables = getVariableMap(request.featureKey.value).value
        // Seeding calls getFeatureVariable, which misses in this map and so takes the GitHub
        // value. For example, an absent variable "x" with GitHub value v is stored as
        // FlagResult(AnyFeatureFlagAcceptor(v), 400). Later calls return that same entry and its
        // relay.
        if (!variables.containsKey(request.featureVariable)) {
            variables[request.featureVariable] = FlagResult(
                AnyFeatureFlagAcceptor(
                    getFeatureVariable(
                        request
                    )
                ),
                400
            )
        }
        return variables[request.featureVariable]!!
    }
}
