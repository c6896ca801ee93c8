package com.valroto.android.foxkit.epg.api.rulesengine.configuration.version

/**
 * The rule sets whose version the app may choose; ALL stands for every one of them.
 */
enum class FoxKitRuleType {
    RULES_CTA,
    RULES_CATEGORY,
    RULES_EPG_LISTING,
    RULES_SERIES,
    RULES_VIDEO,
    RULES_EVENT,
    RULES_PROMO,
    ALL
}
