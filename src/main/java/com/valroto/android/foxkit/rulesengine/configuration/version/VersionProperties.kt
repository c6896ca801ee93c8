/*
 * Records which rules version each of seven content types uses.
 */
package com.valroto.android.foxkit.rulesengine.configuration.version

/**
 * Every property starts at Versions.LATEST_RULES_VERSION; being nullable vars, each can later be
 * replaced or set to null.
 */
data class VersionProperties(
    var ctaRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var categoryRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var epgListingRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var seriesRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var videoRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var eventRuleVersion: Versions? = Versions.LATEST_RULES_VERSION,
    var promoRuleVersion: Versions? = Versions.LATEST_RULES_VERSION
)
