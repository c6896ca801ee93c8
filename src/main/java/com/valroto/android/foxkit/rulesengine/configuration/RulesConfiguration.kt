/*
 * Keeps the rule text for two screen configurations, a per-rule-type version table and a
 * local-rules flag as mutable state behind RulesConfigurationInterface. Rule text is set, read,
 * cleared and logged per ConfigurationType. Versions are written into a VersionConfiguration,
 * which is created on first use if null, and are read back with Versions.LATEST_RULES_VERSION as
 * the fallback.
 */
package com.valroto.android.foxkit.rulesengine.configuration

import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.rulesengine.configuration.version.VersionConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType
import com.valroto.android.foxkit.rulesengine.interfaces.RulesConfigurationInterface

data class RulesConfiguration(
    private var epgScreensLiveRules: String? = null,
    private var screenPanelRules: String? = null,
    private var isUseLocalRules: Boolean = false,
    private var versionConfiguration: VersionConfiguration? = VersionConfiguration()
) : RulesConfigurationInterface {

    /**
     * Replaces rather than appends the stored text for the given type, leaving the other type's
     * text untouched.
     */
    override fun updateRules(configurationType: ConfigurationType, rules: String) {
        when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> {
                epgScreensLiveRules = rules
            }

            ConfigurationType.SCREEN_PANEL_HOME -> {
                screenPanelRules = rules
            }
        }
    }

    /**
     * Null means never set or removed, and both cases read as an empty string, so callers cannot
     * tell an empty rule set from a missing one.
     */
    override fun getRules(configurationType: ConfigurationType): String = when (configurationType) {
        ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules ?: ""

        ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules ?: ""
    }

    /**
     * Clearing to null still makes getRules return an empty string afterwards.
     */
    override fun removeRules(configurationType: ConfigurationType) {
        when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules = null

            ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules = null
        }
    }

    override fun printRulesByType(configurationType: ConfigurationType) {
        Logger.d(
            "RulesEngine", when (configurationType) {
                ConfigurationType.EPG_SCREENS_LIVE -> epgScreensLiveRules ?: ""
                ConfigurationType.SCREEN_PANEL_HOME -> screenPanelRules ?: ""
            }
        )
    }

    /**
     * Unlike the per-type print, this uses string templates, so an unset entry is logged as the
     * text null rather than as an empty line.
     */
    override fun printRules() {
        Logger.d(
            "RulesEngine", "${epgScreensLiveRules}\n" +
                    "${screenPanelRules}\n"
        )
    }

    override fun updateRulesVersion(
        ruleType: RuleType?,
        versions: Versions
    ) {
        // Only the versions that ruleType covers change, so versions set earlier for other rule
        // types are kept. ALL sets every rule type.
        val configuration = versionConfiguration ?: VersionConfiguration().also { versionConfiguration = it }
        // With no configuration yet and RULES_VIDEO, a VersionConfiguration with every slot at
        // Versions.LATEST_RULES_VERSION is stored, then only its video slot is set. ALL instead
        // replaces the whole object, discarding earlier per-type versions. A null or unlisted type
        // writes the cta slot.
        when (ruleType) {
            RuleType.ALL -> versionConfiguration = VersionConfiguration(ruleType, versions)
            RuleType.RULES_CATEGORY -> configuration.categoryRuleVersion = versions
            RuleType.RULES_EPG_LISTING -> configuration.epgListingRuleVersion = versions
            RuleType.RULES_SERIES -> configuration.seriesRuleVersion = versions
            RuleType.RULES_VIDEO -> configuration.videoRuleVersion = versions
            RuleType.RULES_EVENT -> configuration.eventRuleVersion = versions
            RuleType.RULES_PROMO -> configuration.promoRuleVersion = versions
            else -> configuration.ctaRuleVersion = versions
        }
    }

    /**
     * Mirrors the branches of updateRulesVersion, so a null type, ALL or any unlisted type reads
     * the cta slot. The final fallback covers a null versionConfiguration.
     */
    override fun getRulesVersion(ruleType: RuleType?): Versions {
        val version = when (ruleType) {
            RuleType.RULES_CATEGORY -> versionConfiguration?.categoryRuleVersion
            RuleType.RULES_EPG_LISTING -> versionConfiguration?.epgListingRuleVersion
            RuleType.RULES_SERIES -> versionConfiguration?.seriesRuleVersion
            RuleType.RULES_VIDEO -> versionConfiguration?.videoRuleVersion
            RuleType.RULES_EVENT -> versionConfiguration?.eventRuleVersion
            RuleType.RULES_PROMO -> versionConfiguration?.promoRuleVersion
            else -> versionConfiguration?.ctaRuleVersion
        }
        return version ?: Versions.LATEST_RULES_VERSION
    }

    /**
     * [isUseLocalRules] is used to decide whether local rules are used or not
     *
     * @param isUseLocalRules whether local rules are used
     */
    override fun updateUseLocalRules(isUseLocalRules: Boolean) {
        this.isUseLocalRules = isUseLocalRules
    }

    /**
     * [getUseLocalRules] is used to get whether local rules are used
     *
     * @return [Boolean] which signifies whether local rules are to be used
     */
    override val useLocalRules: Boolean get() = isUseLocalRules

    /**
     * Selects which of the two rule-text fields a call reads or writes. The whens above have no
     * else, so adding a value requires a branch in each of them.
     */
    enum class ConfigurationType {
        EPG_SCREENS_LIVE,
        SCREEN_PANEL_HOME
    }

}
