package com.privoza.delta.featureflag.writer

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails

interface FeatureFlagWriter {
    /**
     * When on, developer overrides are saved and read back on the next start.
     */
    var isSettingsSavedAcrossAppRestarts: Boolean

    fun setFeatureChecked(key: FeatureFlagKey, checked: Boolean, source: Int, internal: Boolean = false)

    fun setFeatureVariable(key: FeatureFlagKey, featureValue: FeatureVariableDetails, source: Int, internal: Boolean = false)
}
