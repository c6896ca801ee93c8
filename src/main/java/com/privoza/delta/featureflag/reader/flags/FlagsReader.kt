/*
 * Exposes a map of flag results keyed by string, takes boolean flag updates, feature registrations
 * and save requests, and streams one flag's on/off state.
 */
package com.privoza.delta.featureflag.reader.flags

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import io.reactivex.Observable

interface FlagsReader {
    fun acceptFlag(flagUpdateData: FlagUpdateData<Boolean>)
    fun addFeature(key: String)
    fun saveFlags()
    val flags: Map<String, FeatureFlagResult>

    /**
     * An unknown key gives a stream that emits false once and completes, instead of a live relay.
     */
    fun observeFlagState(key: FeatureFlagKey): Observable<Boolean> {
        return flags[key.value]?.featureFlagAcceptor?.rxBehaviorRelay ?: Observable.just(false)
    }
}
