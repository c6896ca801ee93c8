/*
 * Detects an operator in the remaining rule text and prefers unary operators over binary ones. A
 * unary hit yields a single operator entry and nothing after it. A binary hit yields the operator
 * entry followed by the results of ValueActionPatternMatcher on the text that follows it. Each
 * kind is gated by a whole-word regex over the lowercased text, and its options are then tried in
 * set order through Utils helpers. prevPatternModel supplies the position offset and the elapsed
 * time carried into every entry.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.operator

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.binaryOperatorSetOf
import com.valroto.android.foxkit.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale

class OperatorPatternMatcher {

    internal fun getPattern(
        ruleDetails: RuleDetails,
        partialRule: String,
        prevPatternModel: PatternDetails? = null,
    ): List<PatternDetails> {
        val prevEndPosition = prevPatternModel?.endPosition ?: 0
        val prevProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val startTime = SystemClock.elapsedRealtime()
        val finalPatternModelList = mutableListOf<PatternDetails>()
        var tempStartPos: Int
        var tempEndPos: Int
        // Unary options are joined into whole-word regex alternatives, built fresh on each call.
        val unaryPatternOptions = unaryOperatorSetOf().toList()
        val unaryPattern = "\\b(?:" + unaryPatternOptions.joinToString("|") + ")\\b"
        val regexPatternUnaryPattern = Regex(unaryPattern)

        // The gate matches anywhere in the lowercased text; the loop below picks the operator.
        if (regexPatternUnaryPattern.containsMatchIn(partialRule.lowercase(Locale.getDefault()))) {
            // The first option in set order that passes both the derived-text and containment
            // checks wins.
            for (pattern in unaryPatternOptions) {
                val dynamicPartialRule = Utils.getDynamicPartialRule(
                    partialRule,
                    pattern.toString(),
                )
                val isMatchFound = Utils.checkIfContains(dynamicPartialRule, pattern.toString())
                if (isMatchFound) {
                    // The start is measured in partialRule; the end is computed in the full rule
                    // using prevEndPosition.
                    tempStartPos = Utils.calculateTempStartPos(partialRule, pattern.toString())
                    tempEndPos = Utils.calculateTempEndPos(
                        ruleDetails.rule ?: "",
                        tempStartPos,
                        pattern.toString().length,
                        prevEndPosition,
                    )
                    val endTime = SystemClock.elapsedRealtime()
                    // The recorded time includes all earlier stages through prevProcessTime.
                    val totalProcessTime = (endTime - startTime) + prevProcessTime
                    // operatorType receives the set element itself, and matchedValue receives its
                    // string form.
                    finalPatternModelList.add(
                        PatternStates.getOperatorState(
                            ruleDetails = ruleDetails,
                            partialRule = partialRule,
                            startPosition = tempStartPos,
                            endPosition = tempEndPos,
                            processTimeMilliSeconds = totalProcessTime,
                            prevEndPosition = prevEndPosition,
                            operatorType = pattern,
                            matchedValue = pattern.toString(),
                        ),
                    )
                    // A unary operator ends the search, and no value or action matching follows
                    // it.
                    break
                }
            }
        }
        // The binary regex is built even when a unary operator already matched.
        val binaryPatternOptions = binaryOperatorSetOf().toList()
        val binaryPattern = "\\b(?:" + binaryPatternOptions.joinToString("|") + ")\\b"
        val regexPatternBinaryPattern = Regex(binaryPattern)
        // Binary operators are only considered when no unary operator matched
        if (finalPatternModelList.isEmpty()) {
            // This is the same whole-word gate used for unary operators, applied to the binary
            // set.
            if (regexPatternBinaryPattern.containsMatchIn(partialRule.lowercase(Locale.getDefault()))) {
                for (pattern in binaryPatternOptions) {
                    val dynamicPartialRule = Utils.getDynamicPartialRule(
                        partialRule,
                        pattern.toString(),
                    )
                    val isMatchFound = Utils.checkIfContains(dynamicPartialRule, pattern.toString())
                    if (isMatchFound) {
                        // Positions are derived the same way as in the unary branch.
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
                            PatternStates.getOperatorState(
                                ruleDetails = ruleDetails,
                                partialRule = partialRule,
                                startPosition = tempStartPos,
                                endPosition = tempEndPos,
                                processTimeMilliSeconds = totalProcessTime,
                                prevEndPosition = prevEndPosition,
                                operatorType = pattern,
                                matchedValue = pattern.toString(),
                            ),
                        )
                        // The list was empty before this add, so entry 0 is the binary operator,
                        // and the rule text after its end is passed on.
                        val updPartialRule =
                            Utils.getPartialRule(ruleDetails.rule ?: "", finalPatternModelList[0].endPosition)
                        // Chaining with the operator entry carries its end position and cumulative
                        // time into the value and action stage.
                        val valueActionPatternModels = ValueActionPatternMatcher().getPattern(
                            ruleDetails,
                            updPartialRule,
                            prevPatternModel = finalPatternModelList[0],
                        )
                        // When that stage finds nothing, the result holds only the operator.
                        if (valueActionPatternModels.isNotEmpty()) finalPatternModelList.addAll(valueActionPatternModels)
                        break
                    }
                }
            }
        }
        // The result is empty, one unary entry, one binary entry, or a binary entry followed by
        // value and action entries.
        return finalPatternModelList
    }
}
