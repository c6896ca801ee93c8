/*
 * Finds an object name from objectSetOf in the remaining rule text and records it as a variable
 * entry. It then hands the rest of the rule to OperatorPatternMatcher, so the result list starts
 * with the object and continues with whatever that matcher returns. A whole-word regex over the
 * lowercased text acts only as a gate. The options are then tried in set order through Utils
 * helpers, and the first one accepted wins. Positions are offset and times accumulated from
 * prevPatternModel.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.`object`

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.objectSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.operator.OperatorPatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale

internal class ObjectPatternMatcher {
    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null,
    ): List<PatternDetails> {
        val prevEndPosition = prevPatternModel?.endPosition ?: 0
        val prevProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val finalPatternModelList = mutableListOf<PatternDetails>()
        // The option list and the regex are rebuilt on every call, and the list order decides
        // which object wins when several appear.
        val patternOptions = objectSetOf().toList()
        val regexPattern = Regex("\\b(?:" + patternOptions.joinToString("|") + ")\\b")

        // containsMatchIn scans the whole text, not only its start; a hit here only permits the
        // loop and does not pick the object.
        if (regexPattern.containsMatchIn(partialRule.lowercase(Locale.getDefault()))) {
            var tempStartPos: Int
            var tempEndPos: Int
            for (pattern in patternOptions) {
                // Each option gets its own derived text and containment check, so an option can
                // fail here even when the gate matched. If every option fails, the list stays
                // empty.
                val dynamicPartialRule = Utils.getDynamicPartialRule(
                    partialRule,
                    pattern.toString(),
                )
                val isMatchFound = Utils.checkIfContains(dynamicPartialRule, pattern.toString())
                if (isMatchFound) {
                    // The start comes from partialRule; the end is placed in the full rule, offset
                    // by prevEndPosition.
                    tempStartPos = Utils.calculateTempStartPos(partialRule, pattern.toString())
                    tempEndPos = Utils.calculateTempEndPos(
                        ruleDetails.rule ?: "",
                        tempStartPos,
                        pattern.toString().length,
                        prevEndPosition,
                    )
                    val endTime = SystemClock.elapsedRealtime()
                    val totalProcessTime = (endTime - startTime) + prevProcessTime
                    finalPatternModelList.add(
                        PatternStates.getVariableState(
                            ruleDetails = ruleDetails,
                            partialRule = partialRule,
                            startPosition = tempStartPos,
                            endPosition = tempEndPos,
                            processTimeMilliSeconds = totalProcessTime,
                            prevEndPosition = prevEndPosition,
                            matchedValue = pattern.toString(),
                        ),
                    )
                    // Continue with the operator that follows the matched object
                    val updPartialRule = Utils.getPartialRule(ruleDetails.rule ?: "", finalPatternModelList[0].endPosition)
                    // Entry 0 is the object just added, so passing it as the previous entry
                    // carries its end position and accumulated time into the operator stage.
                    finalPatternModelList += OperatorPatternMatcher().getPattern(
                        ruleDetails,
                        updPartialRule,
                        prevPatternModel = finalPatternModelList[0],
                    )
                    // Only one object is matched per call.
                    break
                }
            }
        }
        // The list is empty when no object passes the checks.
        return finalPatternModelList
    }
}
