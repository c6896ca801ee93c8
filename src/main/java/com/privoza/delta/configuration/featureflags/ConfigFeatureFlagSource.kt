package com.privoza.delta.configuration.featureflags

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import javax.inject.Inject

/**
 * Writes the config's "featureFlags" as the Config source, which replaces defaults, A/B tests
 * and the experiment service but not device prefs, broadcasts or the developer drawer.
 */
class ConfigFeatureFlagSource @Inject constructor(
    private val writer: FeatureFlagWriter,
    private val reader: FeatureFlagReader
) : ConfigFeatureFlagsInitializer {

    private val keys: Map<String, FeatureFlagKey> by lazy { FeatureFlagKey.createFeatureFlagKeysMap() }

    override fun addConfigFeatureFlags(config: DcgConfig) {
        val current = reader.getFeatureFlags()
        config.featureFlags.orEmpty().forEach { (name, enabled) ->
            // Flags this build doesn't know are skipped.
            val key = keys[name] ?: return@forEach
            val flag = current[key]
            // A flag that already holds this value from the config or a higher source is left
            // alone, so its observers see no repeated value.
            if (flag != null && flag.value == enabled && flag.sourceFrom >= SOURCE_CONFIG) {
                return@forEach
            }
            writer.setFeatureChecked(key, enabled, SOURCE_CONFIG)
        }
    }

    companion object {
        const val SOURCE_CONFIG = 200
    }
}
