/*
 * Translates the public FoxKit version and rule-type enums into the rules engine's own Versions,
 * VersionConfiguration and RuleType. The configuration overload sends each of the seven per-rule
 * versions through the version overload, so any missing input ends up as the latest rules version
 * rather than null.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.configuration.internal.adapter

import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitRuleType
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersionConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersions
import com.valroto.android.foxkit.rulesengine.configuration.version.VersionConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.VersionProperties
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType

/**
 * A null argument, or any value not listed below such as LATEST_RULES_VERSION itself, falls
 * through to Versions.LATEST_RULES_VERSION; calling with no argument gives the same result.
 */
internal fun adapt(foxkitVersions: FoxKitVersions? = FoxKitVersions.LATEST_RULES_VERSION): Versions {
    return when (foxkitVersions) {
        FoxKitVersions.VERSION_1_0_0 -> Versions.VERSION_1_0_0
        FoxKitVersions.VERSION_1_1_0 -> Versions.VERSION_1_1_0
        FoxKitVersions.VERSION_1_2_0 -> Versions.VERSION_1_2_0
        FoxKitVersions.VERSION_1_3_0 -> Versions.VERSION_1_3_0
        else -> Versions.LATEST_RULES_VERSION
    }
}

/**
 * A null configuration or null properties makes every safe call yield null, so all seven rules
 * come out as the latest version.
 */
internal fun adapt(foxKitVersionConfiguration: FoxKitVersionConfiguration?): VersionConfiguration {
    val foxKitVersionProperties = foxKitVersionConfiguration?.foxKitVersionProperties
    // Each rule is adapted on its own, so a configuration whose categoryRuleVersion is
    // VERSION_1_1_0 and whose other rules read as null gives Versions.VERSION_1_1_0 for category
    // and the latest version for the rest.
    val ctaRuleVersion = adapt(foxKitVersionProperties?.ctaRuleVersion)
    val categoryRuleVersion = adapt(foxKitVersionProperties?.categoryRuleVersion)
    val epgListingRuleVersion = adapt(foxKitVersionProperties?.epgListingRuleVersion)
    val seriesRuleVersion = adapt(foxKitVersionProperties?.seriesRuleVersion)
    val videoRuleVersion = adapt(foxKitVersionProperties?.videoRuleVersion)
    val eventRuleVersion = adapt(foxKitVersionProperties?.eventRuleVersion)
    val promoRuleVersion = adapt(foxKitVersionProperties?.promoRuleVersion)

    return VersionConfiguration(
        VersionProperties(
            ctaRuleVersion = ctaRuleVersion,
            categoryRuleVersion = categoryRuleVersion,
            epgListingRuleVersion = epgListingRuleVersion,
            seriesRuleVersion = seriesRuleVersion,
            videoRuleVersion = videoRuleVersion,
            eventRuleVersion = eventRuleVersion,
            promoRuleVersion = promoRuleVersion
        )
    )
}

/**
 * The when has no else branch, so adding a FoxKitRuleType constant stops compilation until it is
 * mapped here.
 */
internal fun adapt(foxKitRuleType: FoxKitRuleType): RuleType {
    return when (foxKitRuleType) {
        FoxKitRuleType.RULES_CTA -> RuleType.RULES_CTA
        FoxKitRuleType.RULES_CATEGORY -> RuleType.RULES_CATEGORY
        FoxKitRuleType.RULES_EPG_LISTING -> RuleType.RULES_EPG_LISTING
        FoxKitRuleType.RULES_SERIES -> RuleType.RULES_SERIES
        FoxKitRuleType.RULES_VIDEO -> RuleType.RULES_VIDEO
        FoxKitRuleType.RULES_EVENT -> RuleType.RULES_EVENT
        FoxKitRuleType.RULES_PROMO -> RuleType.RULES_PROMO
        FoxKitRuleType.ALL -> RuleType.ALL
    }
}
