/*
 * Holds one rules version for each of seven rule kinds; each starts at LATEST_RULES_VERSION and,
 * as a nullable var, can later be reassigned or set to null.
 */
package com.valroto.android.foxkit.epg.api.rulesengine.configuration.version

/**
 * As a data class, its equality and copy cover all seven versions.
 */
data class FoxKitVersionProperties (
    var ctaRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var categoryRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var epgListingRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var seriesRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var videoRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var eventRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION,
    var promoRuleVersion: (FoxKitVersions?) = FoxKitVersions.LATEST_RULES_VERSION
)
