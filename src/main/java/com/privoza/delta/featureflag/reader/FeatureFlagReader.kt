/*
 * Reads a flag's on/off state or a feature variable, either once or as an Observable that follows
 * changes, and lists every known flag with its details.
 */
package com.privoza.delta.featureflag.reader

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import io.reactivex.Observable

interface FeatureFlagReader {
    fun isFeatureEnabled(key: FeatureFlagKey): Boolean
    fun observeFeatureEnabled(key: FeatureFlagKey): Observable<Boolean>
    fun <T> getVariable(request: GetFeatureVariableRequest<T>): T
    fun <T> observeVariable(request: GetFeatureVariableRequest<T>): Observable<T>
    fun getFeatureFlags(): Map<FeatureFlagKey, FeatureValueDetails>
}
