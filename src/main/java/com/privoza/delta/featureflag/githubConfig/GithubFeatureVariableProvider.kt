/*
 * Resolves feature variables from the flags held by FlagsReader and answers only String requests;
 * every other type gets the request's fallback.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import javax.inject.Inject

class GithubFeatureVariableProvider @Inject constructor(
    private val flagsReader : FlagsReader
): FeatureVariablesProvider {
    override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
        // Lists no variables for any key.
        return listOf()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
        if (request.type == String::class) {
            // Looks up the flag by key, then the named variable inside its FeatureVariableResult;
            // a missing flag, result or variable yields null.
            val stringResult = flagsReader.flags[request.featureKey.value]?.let { result ->
                // Check in  FeatureVariableResult
                result.featureVariableResult?.value?.get(request.featureVariable)?.let {
                    it.featureFlagAcceptor?.value
                }
            }

            // A null from any step returns the fallback; the cast to T is unchecked, so a stored
            // value of another type is not caught here.
            return (stringResult ?: request.fallback) as T
        }

        return  request.fallback
    }
}
