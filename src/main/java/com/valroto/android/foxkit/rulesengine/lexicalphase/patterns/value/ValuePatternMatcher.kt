package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.value

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.binaryOperatorSetOf
import com.valroto.android.foxkit.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale
import java.util.regex.Pattern

/**
 * This class is responsible for checking if a pattern contains
 * a value according to the value [Pattern] defined in [com.valroto.android.foxkit.rulesengine]
 *
 */
internal class ValuePatternMatcher {

    //--- Variable(s)
    private val patternOptionsUnaryOperator = unaryOperatorSetOf.toList()
    private val patternOptionsBinaryOperator = binaryOperatorSetOf.toList()

    /**
     * Word boundaries on both sides make an operator match only as a whole word, never as part of
     * a longer identifier.
     */
    private val regexUnaryPattern = Pattern.compile("\\b(?:${patternOptionsUnaryOperator.joinToString("|")})\\b")
    private val regexBinaryPattern = Pattern.compile("\\b(?:${patternOptionsBinaryOperator.joinToString("|")})\\b")


    //--- Internal methods
    /**
     * This function is used to get a value from a partial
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
        val patternValueList = mutableListOf<PatternDetails>()
        val startPos = partialRule.indexOf('{')
        // This is the exclusive end just past the first '}'. With no '}' it is 0, which the check
        // below rejects. The '{' must sit at index 0 or 1 to count.
        val endPos = partialRule.indexOf('}') + 1

        // Check for field pattern
        if (startPos >= 0 &&
            endPos > 0 &&
            startPos >= 0 &&
            startPos < 2
        ) {

            // We scan a little ahead, to check for operator
            val tempEndPos = endPos + 1
            // The one-character look-ahead is dropped when it would reach the end of the full
            // rule, where index is the offset of partialRule inside that rule. E.g. index 10,
            // endPos 6 and a rule of length 17: 7 + 10 >= 17, so the substring stops at endPos.
            val strCompute = partialRule.substring(
                startPos, if (tempEndPos + index >=
                    (ruleDetails.rule?.length ?: 0)
                ) {
                    endPos
                } else {
                    tempEndPos
                }
            )

            val finalRule = strCompute.trim()
            // The operator search runs over all of partialRule, not only the braced part. It is
            // lowercased with the default locale.
            val finalRuleLowerCase = partialRule.lowercase(Locale.getDefault())
            // Lookup for matching operator
            val operatorsMatcherUnary = regexUnaryPattern.matcher(finalRuleLowerCase)

            // Unary operators take precedence: the binary pattern is tried only when no unary
            // operator occurs at all. A unary match that fails the set check gives an empty result
            // without trying binary.
            if (operatorsMatcherUnary.find()) {
                val operatorMatch = operatorsMatcherUnary.group(0)
                val isMatchedValueIsContainedInSet = operatorMatch != null &&
                        Utils.checkIfMatchedValueIsContainedInSet(operatorMatch, unaryOperatorSetOf)
                if (operatorMatch != null && isMatchedValueIsContainedInSet && operatorMatch.isNotEmpty()) {
                    // Time adds up along the chain. E.g. 12 ms carried in prevPatternModel plus 3
                    // ms spent here gives 15 ms.
                    val coveredTime = SystemClock
                        .elapsedRealtime() - partialStartTime
                    patternValueList.add(
                        PatternStates.getVariableState(
                            ruleDetails,
                            partialRule,
                            startPos,
                            endPos,
                            prevWholeProcessTime +
                                    coveredTime,
                            index,
                            finalRule,
                            operatorMatch,
                        )
                    )
                }
            } else {
                val operatorsMatcherBinary = regexBinaryPattern.matcher(finalRuleLowerCase)
                if (operatorsMatcherBinary.find()) {
                    val operatorMatch = operatorsMatcherBinary.group(0)
                    val isMatchedValueIsContainedInSet = operatorMatch != null &&
                            Utils.checkIfMatchedValueIsContainedInSet(operatorMatch, binaryOperatorSetOf)
                    if (operatorMatch != null && isMatchedValueIsContainedInSet && operatorMatch.isNotEmpty()) {
                        val coveredTime = SystemClock
                            .elapsedRealtime() - partialStartTime
                        patternValueList.add(
                            PatternStates.getVariableState(
                                ruleDetails,
                                partialRule,
                                startPos,
                                endPos,
                                prevWholeProcessTime +
                                        coveredTime,
                                index,
                                finalRule,
                                operatorMatch,
                            )
                        )
                    }
                }
            }
        }
        // Empty when the brace test, the operator search or the set check fails; otherwise it
        // holds exactly one element.
        return patternValueList
    }
}
