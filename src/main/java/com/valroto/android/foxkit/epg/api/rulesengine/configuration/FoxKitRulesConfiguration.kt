/*
 * Holds the screens-live rules text, the local-rules flag and per-rule-type versions, and mirrors
 * them into a RulesConfiguration built once from the constructor values. Each update method writes
 * its private field, then calls the matching RulesConfiguration method, keeping both copies in
 * step. Reads are split: rules and useLocalRules come from rulesConfiguration, while
 * getRulesVersion reads the local version object.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.configuration

import com.valroto.android.foxkit.epg.api.rulesengine.configuration.internal.adapter.adapt
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitRuleType
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersionConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersions
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitRulesConfigurationInterface
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration.ConfigurationType
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions

/**
 * Equality, hashCode and copy use only these three values, which the update methods change; copy
 * runs the initializer again, so the copy gets a new rulesConfiguration built from the current
 * values.
 */
data class FoxKitRulesConfiguration(
    private var epgScreensLiveRules: String? = null,
    private var isUseLocalRules: Boolean = false,
    private var foxKitVersionConfiguration: FoxKitVersionConfiguration? =
        FoxKitVersionConfiguration()
) : FoxKitRulesConfigurationInterface {

    /**
     * Built once at construction, with the version object passed through adapt; later changes
     * reach it only through the update calls below.
     */
    override val rulesConfiguration: RulesConfiguration = RulesConfiguration(
        epgScreensLiveRules = epgScreensLiveRules,
        isUseLocalRules = isUseLocalRules,
        versionConfiguration = adapt(foxKitVersionConfiguration)
    )

    override fun updateRules(rules: String) {
        this.epgScreensLiveRules = rules
        rulesConfiguration.updateRules(ConfigurationType.EPG_SCREENS_LIVE, rules)
    }

    override val rules: String get() =
        rulesConfiguration.getRules(ConfigurationType.EPG_SCREENS_LIVE)

    override fun removeRules() {
        // Clearing the local field too means a later copy() starts without rules.
        epgScreensLiveRules = null
        rulesConfiguration.removeRules(ConfigurationType.EPG_SCREENS_LIVE)
    }

    override fun printRulesByType() {
        rulesConfiguration.printRulesByType(ConfigurationType.EPG_SCREENS_LIVE)
    }

    override fun printRules() {
        rulesConfiguration.printRules()
    }

    override fun updateRulesVersion(
        foxKitRuleType: FoxKitRuleType,
        foxKitVersions: FoxKitVersions
    ) {
        // Only the versions that foxKitRuleType covers change, here as in rulesConfiguration.
        // getRulesVersion reads from this object, not from rulesConfiguration.
        val configuration = foxKitVersionConfiguration ?: FoxKitVersionConfiguration().also { foxKitVersionConfiguration = it }
        // ALL swaps in a new FoxKitVersionConfiguration built from the type and version, dropping
        // any instance created just above. Each named type sets one field, and any type not listed
        // falls to ctaRuleVersion.
        when (foxKitRuleType) {
            FoxKitRuleType.ALL -> foxKitVersionConfiguration = FoxKitVersionConfiguration(foxKitRuleType, foxKitVersions)
            FoxKitRuleType.RULES_CATEGORY -> configuration.categoryRuleVersion = foxKitVersions
            FoxKitRuleType.RULES_EPG_LISTING -> configuration.epgListingRuleVersion = foxKitVersions
            FoxKitRuleType.RULES_SERIES -> configuration.seriesRuleVersion = foxKitVersions
            FoxKitRuleType.RULES_VIDEO -> configuration.videoRuleVersion = foxKitVersions
            FoxKitRuleType.RULES_EVENT -> configuration.eventRuleVersion = foxKitVersions
            FoxKitRuleType.RULES_PROMO -> configuration.promoRuleVersion = foxKitVersions
            else -> configuration.ctaRuleVersion = foxKitVersions
        }

        // Versions 1.0.0 to 1.3.0 map one to one, so VERSION_1_2_0 becomes Versions.VERSION_1_2_0;
        // any other value is sent as Versions.LATEST_RULES_VERSION.
        rulesConfiguration.updateRulesVersion(
            ruleType = adapt(foxKitRuleType),
            versions = when (foxKitVersions) {
                FoxKitVersions.VERSION_1_0_0 -> Versions.VERSION_1_0_0
                FoxKitVersions.VERSION_1_1_0 -> Versions.VERSION_1_1_0
                FoxKitVersions.VERSION_1_2_0 -> Versions.VERSION_1_2_0
                FoxKitVersions.VERSION_1_3_0 -> Versions.VERSION_1_3_0
                else -> Versions.LATEST_RULES_VERSION
            }
        )
    }

    /**
     * A null type, ALL, or any type without its own branch reads ctaRuleVersion. If the version
     * object or that field is null, the result is LATEST_RULES_VERSION.
     */
    override fun getRulesVersion(foxKitRuleType: FoxKitRuleType?): FoxKitVersions =
        when (foxKitRuleType) {
            FoxKitRuleType.RULES_EVENT -> foxKitVersionConfiguration?.eventRuleVersion
            FoxKitRuleType.RULES_CATEGORY -> foxKitVersionConfiguration?.categoryRuleVersion
            FoxKitRuleType.RULES_EPG_LISTING -> foxKitVersionConfiguration?.epgListingRuleVersion
            FoxKitRuleType.RULES_SERIES -> foxKitVersionConfiguration?.seriesRuleVersion
            FoxKitRuleType.RULES_VIDEO -> foxKitVersionConfiguration?.videoRuleVersion
            FoxKitRuleType.RULES_PROMO -> foxKitVersionConfiguration?.promoRuleVersion
            else -> foxKitVersionConfiguration?.ctaRuleVersion
        } ?: FoxKitVersions.LATEST_RULES_VERSION

    override fun updateUseLocalRules(isUseLocalRules: Boolean) {
        this.isUseLocalRules = isUseLocalRules
        rulesConfiguration.updateUseLocalRules(isUseLocalRules)
    }

    override val useLocalRules: Boolean get() =
        rulesConfiguration.useLocalRules
}
