/*
 * Declares four hooks that each map a RuleDetails, plus a previous PatternDetails for three of
 * them, to a list of PatternDetails, and each hook returns an empty list by default.
 */
package com.valroto.android.foxkit.rulesengine.interfaces

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails

interface InterpretStateInterface {

    fun getConditionalStart(ruleDetails: RuleDetails): List<PatternDetails> {
        // Each call builds a new ArrayList, so a caller that changes the result does not affect
        // any other call.
        return ArrayList()
    }

    fun getDynamicValue(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails> {
        return ArrayList()
    }

    fun getOperator(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails> {
        return ArrayList()
    }

    fun getValue(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails> {
        return ArrayList()
    }
}
