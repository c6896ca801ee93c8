package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.valueaction

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.`object`.ObjectPatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils

/**
 * This class is responsible for checking if a pattern contains
 * a value according to the value [Pattern] defined in [com.valroto.android.foxkit.rulesengine]
 *
 */
internal class ValueActionPatternMatcher {

    //--- Internal methods
    /**
     * This function is used to get a [ValueAction] from a partial
     * rule that satisfies the Pattern defined in
     * [com.valroto.android.foxkit.rulesengine]
     *
     * @param partialRule the partial rule to check for a pattern that could be a value
     * @return a [List] of [PatternDetails] that contains all the info related to the pattern
     * if a pattern is found, or an empty [List] if that pattern is not found
     */
    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null
    ): List<PatternDetails> {

        //--- Variables
        val index = prevPatternModel?.endPosition ?: 0
        val prevWholeProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        var partialStartTime = SystemClock.elapsedRealtime()
        val patternList = mutableListOf<PatternDetails>()
        var startPos = partialRule.indexOf('{')
        //In case of nested variable we need calculate the pos of }} of that variable instead of }, in order
        //to have the correctly ruleValue compatible with ValuePattern
        var endPos = if (Utils.ruleContainsNestedVariables(partialRule)) {
            // E.g. for "{{a}} == 2" the first '}' is at 3, so endPos 5 ends just past "}}".
            partialRule.indexOf('}') + 2
        } else {
            partialRule.indexOf('}') + 1
        }

        // Pattern enclosed in '{' and '}'
        if (startPos >= 0 &&
            endPos > 0 &&
            startPos >= 0 &&
            startPos < 2
        ) {
            // We scan a little ahead, to check for operator
            val tempEndPos = endPos + 1
            // This is the same one-character look-ahead as in ValuePatternMatcher. It is skipped
            // when it would reach the end of the full rule.
            var strCompute = partialRule.substring(
                startPos, if (tempEndPos + index >=
                    (ruleDetails.rule?.length ?: 0)
                ) {
                    endPos
                } else {
                    tempEndPos
                }
            )
            val finalRule = strCompute.trim()
            // To Handle the case {{value}} == 200 or 700 == {{value}}
            val embeddedKeyword = Utils.getEmbeddedVariable(partialRule)
            // When Utils finds an embedded variable, it replaces the trimmed braced text as the
            // keyword. The received value is still read from finalRule.
            val patternKeyword = embeddedKeyword ?: finalRule
            val coveredTime = SystemClock
                .elapsedRealtime() - partialStartTime
            // No operator is recorded for this state.
            patternList.add(
                PatternStates.getVariableState(
                    ruleDetails,
                    partialRule,
                    startPos,
                    endPos,
                    prevWholeProcessTime +
                            coveredTime,
                    index,
                    patternKeyword,
                    null,
                    Utils.getValueReceived(finalRule),
                )
            )
        } else {
            // Fall back to an object pattern
            val patternObject = ObjectPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (patternObject.size > 0) {
                // Only the first object pattern is kept.
                patternList.add(patternObject[0])
            } else {
                // Whatever is on that spot, get it as a find. Scan for space and push partial
                val find = Utils.getFirstWord(partialRule.trim())
                // Workaround: Get the index of that word
                startPos = Utils.calculateTempStartPos(partialRule, find)
                // The end is bounded by the full rule, offset by index; a null rule is treated as
                // empty.
                endPos = Utils.calculateTempEndPos(ruleDetails.rule ?: "", startPos, find.length, index)
                val coveredTime = SystemClock
                    .elapsedRealtime() - partialStartTime
                patternList.add(
                    PatternStates.getVariableState(
                        ruleDetails,
                        partialRule,
                        startPos,
                        endPos,
                        prevWholeProcessTime +
                                coveredTime,
                        index,
                        find,
                    )
                )
            }
        }
        // Every branch adds exactly one element, so this list is never empty.
        return patternList
    }
}
