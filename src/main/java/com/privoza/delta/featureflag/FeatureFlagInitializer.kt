package com.privoza.delta.featureflag

import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor

/**
 * Sets the app's own flag values once the flag writer exists.
 */
interface FeatureFlagInitializer {
    fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor)
}
