/*
 * Names each rule set by the key that toString returns, so a template such as "$ruleType" yields
 * "video_rules" rather than RULES_VIDEO.
 */
package com.valroto.android.foxkit.rulesengine.download.enums

enum class RuleType(private val ruleType: String) {
    RULES_CTA("cta_rules"),
    RULES_CATEGORY("category_rules"),
    RULES_EPG_LISTING("epglisting_rules"),
    RULES_SERIES("series_rules"),
    RULES_VIDEO("video_rules"),
    RULES_EVENT("event_rules"),
    RULES_PROMO("promo_rules"),
    ALL("all_rules");

    override fun toString(): String {
        return this.ruleType
    }
}
