/*
 * Routes each write to one of two places, both tagged with the writing source: on/off states go to
 * the FlagsReader's flag map, and variables go to the common variable provider.
 */
package com.privoza.delta.featureflag.repository

import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.settings.SettingPrefHandler
import com.privoza.delta.featureflag.settings.SettingsSaveHandler
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.legacy.StaticFeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

/**
 * Writes flags and variables into the shared flag map. On creation it registers as the static
 * writer and lets the app's [FeatureFlagInitializer] set its own values.
 */
@ApplicationScope
internal class FeatureFlagWriterImpl @Inject constructor(
    buildFlavor: BuildFlavor,
    private val reader: FlagsReader,
    private val settingsSaveHandler: SettingsSaveHandler,
    private val settingPrefHandler: SettingPrefHandler,
    featureFlagInitializer: FeatureFlagInitializer,
    private val commonFeatureVariableProvider: CommonFeatureVariableProvider
) : FeatureFlagWriter {

    /**
     * Constructor properties are already assigned when this block runs. Values the initializer
     * writes through this instance therefore reach the reader and the variable provider.
     */
    init {
        // Registered first, so code reached from the initializer can already use
        // StaticFeatureFlagWriter.writer.
        StaticFeatureFlagWriter.init(this)
        featureFlagInitializer.initialize(this, buildFlavor)
    }

    override var isSettingsSavedAcrossAppRestarts: Boolean
        get() = settingPrefHandler.isSettingsSavedAcrossAppRestarts
        set(value) {
            // The preference must be written before checkAndSaveSettings, which reads it. Turning
            // it on saves the current flags at once; turning it off removes the saved ones.
            settingPrefHandler.isSettingsSavedAcrossAppRestarts = value
            settingsSaveHandler.checkAndSaveSettings(reader.flags)
        }

    override fun setFeatureChecked(key: FeatureFlagKey, checked: Boolean, source: Int, internal: Boolean) {
        reader.acceptFlag(FlagUpdateData(key.value, checked, source))
    }

    override fun setFeatureVariable(key: FeatureFlagKey, featureValue: FeatureVariableDetails, source: Int, internal: Boolean) {
        // A variable with a null value writes nothing.
        val value = featureValue.value ?: return
        // The variable keeps its own name and is grouped under the flag's key value.
        commonFeatureVariableProvider.acceptValue(
            FlagVariableUpdateData(key.value, FlagUpdateData(featureValue.name, value, source))
        )
    }
}
