/*
 * Detects whether a rule fragment opens with a condition-start keyword and, if so, returns a
 * single pattern for it. Unlike the action matchers, it compiles the keyword regex once per
 * instance. It requires the whole first word to equal an option. It adds no follow-up patterns
 * after the match.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.conditional

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.getConditionStartSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale
import java.util.regex.Pattern

class ConditionalStartPatternMatcher {

    private val patternOptions = getConditionStartSetOf().toList()
    /**
     * The regex is built once when the matcher is constructed, so every call to getPattern reuses
     * it.
     */
    private val regexPattern = Pattern.compile("""\b(?:${patternOptions.joinToString("|")})\b""")

    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): List<PatternDetails> {
        val prvEndPosition = prevPatternModel?.endPosition ?: 0
        val prvProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        val processTimeMilliSeconds = SystemClock.elapsedRealtime()
        val patterns = arrayListOf<PatternDetails>()

        val keyWord = Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        val match = regexPattern.matcher(keyWord)
        // matches() needs the entire keyword to be one option inside the word boundaries, so a
        // word that merely contains an option is rejected.
        if (match.matches()) {
            val valueMatch: String? = match.group(0)
            // Because matches() succeeded, group(0) is the whole keyword, and it is checked again
            // against a fresh copy of the condition-start set.
            val isContained = valueMatch?.let { Utils.checkIfMatchedValueIsContainedInSet(it, getConditionStartSetOf()) } ?: false
            if (isContained && !valueMatch.isNullOrEmpty()) {
                // Calculate Start Position for Matched Value
                val tempStartPosition = Utils.calculateTempStartPos(partialRule, valueMatch)
                // Calculate End Position for Matched Value
                val tempEndPosition = Utils.calculateTempEndPos(
                    ruleDetails.rule ?: "",
                    tempStartPosition,
                    valueMatch.length,
                    prvEndPosition
                )
                // Elapsed time includes the previous pattern's total: for example, 4 ms carried in
                // plus 1 ms here gives 5.
                val elapsedMilliSeconds = SystemClock.elapsedRealtime() - processTimeMilliSeconds + prvProcessTime
                patterns.add(
                    PatternStates.getConditionalStartState(
                        ruleDetails,
                        partialRule,
                        tempStartPosition,
                        tempEndPosition,
                        elapsedMilliSeconds,
                        prvEndPosition,
                        valueMatch
                    )
                )
            }
        }
        // Holds at most one pattern; it is empty when the keyword does not match or fails the
        // containment check.
        return patterns
    }

}
