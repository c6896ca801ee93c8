/*
 * Stores one Versions value for each of seven rule types inside a nullable VersionProperties and
 * exposes each slot as a property. The secondary constructor fills the slots from a RuleType: ALL
 * fills all seven, a specific type fills only its own slot, and a null or unlisted type fills the
 * cta slot. Getters fall back to Versions.LATEST_RULES_VERSION when the slot or the whole
 * properties object is null, and setters do nothing when the properties object is null.
 */
package com.valroto.android.foxkit.rulesengine.configuration.version

import com.valroto.android.foxkit.rulesengine.download.enums.RuleType

data class VersionConfiguration(private val versionProperties: VersionProperties?) {

    /**
     * With both defaults, VersionConfiguration() sets all seven slots to
     * Versions.LATEST_RULES_VERSION. RulesConfiguration relies on this when it creates a
     * configuration on first use.
     */
    constructor(
        ruleType: RuleType? = RuleType.ALL,
        versions: Versions = Versions.LATEST_RULES_VERSION
    ) : this(createProperties(ruleType, versions))

    companion object {

        // Starts from a fresh VersionProperties on each call, so slots not matched by ruleType
        // keep whatever VersionProperties starts with. For example, RULES_PROMO with v sets only
        // promoRuleVersion to v.
        private fun createProperties(
            ruleType: RuleType?,
            versions: Versions,
        ): VersionProperties = VersionProperties().also { versionProperties ->
            when (ruleType) {
                RuleType.ALL -> {
                    versionProperties.apply {
                        ctaRuleVersion = versions
                        categoryRuleVersion = versions

                        epgListingRuleVersion = versions
                        seriesRuleVersion = versions
                        videoRuleVersion = versions
                        eventRuleVersion = versions
                        promoRuleVersion = versions
                    }
                }

                RuleType.RULES_EPG_LISTING -> {
                    versionProperties.epgListingRuleVersion = versions
                }

                RuleType.RULES_CATEGORY -> {
                    versionProperties.categoryRuleVersion = versions
                }

                RuleType.RULES_SERIES -> {
                    versionProperties.seriesRuleVersion = versions
                }

                RuleType.RULES_VIDEO -> {
                    versionProperties.videoRuleVersion = versions
                }

                RuleType.RULES_EVENT -> {
                    versionProperties.eventRuleVersion = versions
                }

                RuleType.RULES_PROMO -> {
                    versionProperties.promoRuleVersion = versions
                }

                else -> {
                    // Reached for a null ruleType and for any type not listed above.
                    versionProperties.ctaRuleVersion = versions
                }
            }
        }
    }

    /**
     * Because of the safe call, this setter and the six below are silently dropped when
     * versionProperties is null, while the getter still returns Versions.LATEST_RULES_VERSION.
     */
    var ctaRuleVersion: Versions
        get() = versionProperties?.ctaRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.ctaRuleVersion = value
        }

    var categoryRuleVersion: Versions
        get() = versionProperties?.categoryRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.categoryRuleVersion = value
        }

    var epgListingRuleVersion: Versions
        get() = versionProperties?.epgListingRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.epgListingRuleVersion = value
        }

    var seriesRuleVersion: Versions
        get() = versionProperties?.seriesRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.seriesRuleVersion = value
        }

    var videoRuleVersion: Versions
        get() = versionProperties?.videoRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.videoRuleVersion = value
        }

    var eventRuleVersion: Versions
        get() = versionProperties?.eventRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.eventRuleVersion = value
        }

    var promoRuleVersion: Versions
        get() = versionProperties?.promoRuleVersion ?: Versions.LATEST_RULES_VERSION
        set(value) {
            versionProperties?.promoRuleVersion = value
        }
}
