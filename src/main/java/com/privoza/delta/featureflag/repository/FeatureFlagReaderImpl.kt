/*
 * Answers feature flag queries. On/off state comes from the FlagsReader map, and typed variables
 * are delegated to CommonFeatureVariableProvider. getFeatureFlags joins both into per-key details,
 * then passes them through ConfigFeatureKeyDetailsProvider. Building the object also hands it to
 * StaticFeatureFlagReader.
 */
package com.privoza.delta.featureflag.repository

import com.privoza.delta.common.util.filterNonNullValues
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.githubConfig.ConfigFeatureKeyDetailsProvider
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
internal class FeatureFlagReaderImpl @Inject constructor(
    private val flagsReader: FlagsReader,
    private val commonFeatureVariableProvider: CommonFeatureVariableProvider,
    private val configFeatureKeyDetailsProvider: ConfigFeatureKeyDetailsProvider
) : FeatureFlagReader {
    /**
     * Registers this instance with StaticFeatureFlagReader when the object is constructed, before
     * the property below is set up.
     */
    init {
        StaticFeatureFlagReader.init(this)
    }

    /**
     * Maps a key's string value back to its FeatureFlagKey. It is built on first use, and flag
     * entries with no match here are dropped from getFeatureFlags.
     */
    private val featureFlagKeysMap: Map<String, FeatureFlagKey> by lazy { FeatureFlagKey.createFeatureFlagKeysMap() }

    /**
     * A key absent from the flags map reads as disabled.
     */
    override fun isFeatureEnabled(key: FeatureFlagKey): Boolean {
        return flagsReader.flags[key.value]?.featureFlagAcceptor?.value ?: false
    }

    /**
     * Uses the same lookup as FlagsReader.observeFlagState, so a missing key yields a single false
     * and completes.
     */
    override fun observeFeatureEnabled(key: FeatureFlagKey): Observable<Boolean> {
        return flagsReader.flags[key.value]?.featureFlagAcceptor?.rxBehaviorRelay ?: Observable.just(false)
    }

    override fun <T> getVariable(request: GetFeatureVariableRequest<T>): T {
        return commonFeatureVariableProvider.getFeatureVariable(request)
    }

    override fun <T> observeVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        return commonFeatureVariableProvider.observeFeatureVariable(request)
    }

    /**
     * Example: for flags {"a" -> on, "zz" -> off} where only "a" is a known key, the result holds
     * one entry for "a" with its value, override source and all its variables.
     */
    override fun getFeatureFlags(): Map<FeatureFlagKey, FeatureValueDetails> {
        return configFeatureKeyDetailsProvider.mapKeysToFeatureKeyDetails(
            flagsReader.flags.mapValues {
                featureFlagKeysMap[it.key]?.let { key ->
                    FeatureValueDetails(
                        value = it.value.featureFlagAcceptor.value,
                        sourceFrom = it.value.overrideSource,
                        featureKeyList = commonFeatureVariableProvider.getAllFeatureVariable(key)
                    )
                }
            }.filterNonNullValues()
        )
    }
}
