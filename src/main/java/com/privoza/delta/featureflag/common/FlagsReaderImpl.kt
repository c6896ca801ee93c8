/*
 * Holds the application-scoped map of boolean feature flags, built once from the config map merged
 * with saved overrides. Boolean updates go through FlagOverrider, which either changes the
 * existing entry or inserts a new one, and then the full map is passed to SettingsSaveHandler. The
 * variable provider shares this map: it adds features through addFeature and saves through
 * saveFlags.
 */
package com.privoza.delta.featureflag.common

import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.inject.GitHubFeatureMapBoolean
import com.privoza.delta.featureflag.inject.OverriddenFeatureMapBoolean
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.repository.write.FlagOverrider
import com.privoza.delta.featureflag.settings.SettingsSaveHandler
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

@ApplicationScope
internal class FlagsReaderImpl @Inject constructor(
    @GitHubFeatureMapBoolean
    private val configFeatureMapReader: FeatureMapReader,
    @OverriddenFeatureMapBoolean
    private val overriddenSavedFlagsReader: FeatureMapReader,
    private val flagOverrider: FlagOverrider,
    private val settingsSaveHandler: SettingsSaveHandler
) : FlagsReader {

    /**
     * In Map plus, the right-hand map wins on duplicate keys, so saved overrides replace config
     * entries. For example, config {a: true} and override {a: false} give a = false.
     */
    private val _flags: MutableMap<String, FeatureFlagResult> = (configFeatureMapReader.getFeaturesMap() + overriddenSavedFlagsReader.getFeaturesMap()).toMutableMap()

    /**
     * This exposes the mutable backing map itself through a read-only type, so holders see later
     * inserts.
     */
    override val flags: Map<String, FeatureFlagResult>
        get() = _flags

    /**
     * Replaces any existing entry without checking, which is why callers test containsKey first.
     * The new flag is off, has source 0 and has no variables.
     */
    override fun addFeature(key: String) {
        _flags[key] = FeatureFlagResult(
            BooleanFeatureFlagAcceptor(false),
            0,
            FeatureVariableResult()
        )
    }

    /**
     * The cast assumes every stored acceptor holds a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptFlag(flagUpdateData: FlagUpdateData<Boolean>) {
        flagOverrider.tryUpdate(
            flags,
            flagUpdateData,
            {
                _flags[flagUpdateData.key]!!.apply {
                    overrideSource = flagUpdateData.source
                    (featureFlagAcceptor as FeatureFlagAcceptor<Boolean>).accept(flagUpdateData.value)
                }
            },
            {
                // A flag inserted here starts with an empty variable result.
                _flags[flagUpdateData.key] = FeatureFlagResult(
                    BooleanFeatureFlagAcceptor(flagUpdateData.value),
                    flagUpdateData.source,
                    FeatureVariableResult()
                )
            }
        )
        saveFlags()
    }

    override fun saveFlags() {
        settingsSaveHandler.checkAndSaveSettings(flags)
    }
}
