package com.privoza.delta

import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor

/**
 * Base of each concrete app's flag initializer: when the flag writer is created, it hands the
 * writer to the app so that the app sets the flag values its front door needs.
 */
abstract class FeatureFlagsInitializationProvider : FeatureFlagInitializer {

    override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) {
        setupFrontDoorSpecificFeatureFlags(writer, buildFlavor)
    }

    abstract fun setupFrontDoorSpecificFeatureFlags(writer: FeatureFlagWriter, buildFlavor: BuildFlavor)
}
