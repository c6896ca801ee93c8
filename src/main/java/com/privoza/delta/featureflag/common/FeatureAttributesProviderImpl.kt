/*
 * Supplies targeting attributes for one experiment flag, built from AppsFlyer install data. Every
 * other flag key, and a missing link-data object, both give an empty map.
 */
package com.privoza.delta.featureflag.common

import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.base.FeatureAttributesProvider
import javax.inject.Inject

internal class FeatureAttributesProviderImpl @Inject constructor(
    private val dataProvider: AnalyticsDataProvider
) : FeatureAttributesProvider {

    override fun provideAttributes(featureFlagKey: FeatureFlagKey): Map<String, Any> {
        return when (featureFlagKey) {
            FeatureFlagKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT -> dataProvider.appsFlyerLinkData?.run {
                // The install type is sent only on first launch. The campaign fields need first
                // launch and a status equal to "Non-organic", ignoring case. For example, a first
                // launch with status "organic" yields only af_install_type, and a later launch
                // yields an empty map.
                mapOf(
                    AF_INSTALL_TYPE to installAfStatus
                ).takeIf { isFirstLaunch }.orEmpty() + mapOf(
                    AF_CAMPAIGN_AGENCY to installAfPrt,
                    AF_CAMPAIGN_NAME to installCampaign,
                    AF_CAMPAIGN_SOURCE to installAfChannel,
                    AF_CAMPAIGN_ORGANIZATION to installAfSub2,
                    AF_CAMPAIGN_TYPE to installPid,
                    AF_CAMPAIGN_ADDITIONAL to installAfSub1
                ).takeIf {
                    isFirstLaunch && installAfStatus.equals("Non-organic", true)
                }.orEmpty()
            }.orEmpty()
            else -> emptyMap()
        }
    }

    /**
     * These strings become the attribute names in the returned map.
     */
    companion object {
        private const val AF_INSTALL_TYPE = "af_install_type"
        private const val AF_CAMPAIGN_AGENCY = "af_campaign_agency"
        private const val AF_CAMPAIGN_NAME = "af_campaign_name"
        private const val AF_CAMPAIGN_SOURCE = "af_campaign_source"
        private const val AF_CAMPAIGN_ORGANIZATION = "af_campaign_org"
        private const val AF_CAMPAIGN_TYPE = "af_campaign_type"
        private const val AF_CAMPAIGN_ADDITIONAL = "af_campaign_additional"
    }
}
