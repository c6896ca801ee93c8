package com.privoza.delta.featureflag.provider

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData
import io.reactivex.Observable

/**
 * One source of feature variables.
 */
interface FeatureVariablesProvider {
    fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails>
    fun <T> getFeatureVariable(request: GetFeatureVariableRequest<T>): T
}

/**
 * The variables the app reads: stored overrides first, then the configured source.
 */
interface CommonFeatureVariableProvider : FeatureVariablesProvider {
    fun <T> observeFeatureVariable(request: GetFeatureVariableRequest<T>): Observable<T>
    fun acceptValue(flagVariableUpdateData: FlagVariableUpdateData)
}
