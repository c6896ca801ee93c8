/*
 * Turns the repository's config into a HelpConfiguration. It pairs the customer support section
 * with CCPA settings, filling in defaults wherever CCPA fields are missing. Repository errors pass
 * through the returned Single unchanged.
 */
package com.privoza.delta.configuration

import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.models.ccpa.CcpaConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class HelpConfigurationAdapter @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository
) : ConfigurationAdapter<Single<HelpConfiguration>> {

    override fun loadConfiguration(): Single<HelpConfiguration> {
        return dcgConfigRepository.getConfig()
                .map { config ->
                    HelpConfiguration(
                        helpConfig = config.customerSupport,
                        ccpaConfiguration = createCcpaConfiguration(config.ccpaConfig)
                    )
                }
    }

    /**
     * Null URL-type fields become empty strings, the display flags become false and
     * shouldStoreLocally becomes true. For example, a CcpaConfig with only url "x" set yields
     * ("x", false, false, "", true, ""). A null ccpaConfig falls back to CcpaConfiguration's own
     * no-argument defaults.
     */
    private fun createCcpaConfiguration(ccpaConfig: CcpaConfig?): CcpaConfiguration {
        return ccpaConfig?.let { safeCcpaConfig ->
            CcpaConfiguration(
                safeCcpaConfig.url ?: "",
                safeCcpaConfig.displayCcpaLink ?: false,
                safeCcpaConfig.displayCcpaScreen ?: false,
                safeCcpaConfig.pixelTrackingUrl ?: "",
                safeCcpaConfig.shouldStoreLocally ?: true,
                safeCcpaConfig.defaultCcpaValue ?: ""
            )
        } ?: CcpaConfiguration()
    }
}
