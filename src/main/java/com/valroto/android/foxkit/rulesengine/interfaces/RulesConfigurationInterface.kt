/*
 * Declares storage of rule text as a String per ConfigurationType, a flag for using local rules,
 * and rule Versions per RuleType, leaving persistence to implementations.
 */
package com.valroto.android.foxkit.rulesengine.interfaces

import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.configuration.version.Versions
import com.valroto.android.foxkit.rulesengine.download.enums.RuleType

interface RulesConfigurationInterface {
    val useLocalRules: Boolean
    fun updateUseLocalRules(isUseLocalRules: Boolean)
    fun updateRules(configurationType: RulesConfiguration.ConfigurationType, rules: String)
    fun removeRules(configurationType: RulesConfiguration.ConfigurationType)
    fun getRules(configurationType: RulesConfiguration.ConfigurationType): String
    fun printRulesByType(configurationType: RulesConfiguration.ConfigurationType)
    fun printRules()
    fun getRulesVersion(ruleType: RuleType? = RuleType.ALL): Versions
    /**
     * ruleType has a default but comes before versions, so a caller that leaves out ruleType must
     * pass versions as a named argument.
     */
    fun updateRulesVersion(ruleType: RuleType? = RuleType.ALL, versions: Versions)
}
