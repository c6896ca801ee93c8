package com.privoza.delta.entities

import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails

/**
 * One row of the debug settings: a feature flag, with its variables, or a release toggle.
 */
sealed class DebugItemModel {

    /** Tells rows apart, across both kinds. */
    abstract val id: String

    abstract val debugFeatureDetails: DebugFeatureDetails

    data class FeatureFlags(val debugSettingsModel: DebugSettingsModel) : DebugItemModel() {
        override val id: String
            get() = "flag:${debugSettingsModel.key.value}"

        override val debugFeatureDetails: DebugFeatureDetails
            get() = with(debugSettingsModel.featureValueDetails) { DebugFeatureDetails(title, description, value == true) }
    }

    data class ReleaseToggles(val toggle: ReleaseToggle, val isEnabled: Boolean) : DebugItemModel() {
        override val id: String
            get() = "toggle:${toggle.name}"

        override val debugFeatureDetails: DebugFeatureDetails
            get() = DebugFeatureDetails(toggle.name, "Release toggle", isEnabled)
    }
}

/** What a row shows: its title, a line about it, and whether it is on. */
data class DebugFeatureDetails(
    val title: String,
    val description: String,
    val isEnabled: Boolean
)

/** A feature flag as the flag reader lists it. */
data class DebugSettingsModel(
    val key: FeatureFlagKey,
    val featureValueDetails: FeatureValueDetails
)
