package com.valroto.android.foxkit.epg.api.rulesengine.interfaces

import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitRuleType
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.version.FoxKitVersions
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration

/**
 * This interface will contain the methods to access and change Rules Engine configuration.
 */
interface FoxKitRulesConfigurationInterface {
    /**
     * This will return the current RulesConfiguration.
     */
    val rulesConfiguration: RulesConfiguration

    /**
     * This will return the FoxKitVersions.
     */
    fun getRulesVersion(foxKitRuleType : FoxKitRuleType? = FoxKitRuleType.ALL): FoxKitVersions

    /**
     * This function will update the FoxKitVersions used for the given rule type.
     * @property foxKitVersions the version that you want to update to.
     */
    fun updateRulesVersion(foxKitRuleType : FoxKitRuleType = FoxKitRuleType.ALL,foxKitVersions: FoxKitVersions)

    /**
     * This function will remove the Rules defined in the FoxKitRuleConfiguration.
     */
    fun removeRules()

    /**
     * This function will print the Rules defined in the FoxKitRuleConfiguration.
     */
    fun printRules()

    /**
     * This function will print the Rules grouped by FoxKitRuleType.
     */
    fun printRulesByType()

    /**
     * This function will update the rules.
     * @property rules the json version of the new rulesConfiguration you want updated.
     */
    fun updateRules(rules: String)

    /**
     * This property allows the app to determine if local rules are used.
     */
    val useLocalRules: Boolean

    /**
     * This function will update if the Remote rules Engine should be used or Local Rules Engine
     */
    fun updateUseLocalRules(isUseLocalRules: Boolean)

    /**
     * This will return the string content of the rulesConfiguration
     */
    val rules: String
}
