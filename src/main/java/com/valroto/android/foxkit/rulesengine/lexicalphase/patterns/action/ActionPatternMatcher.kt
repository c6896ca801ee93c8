/*
 * Recognises an action keyword at the start of a rule fragment, records it as a pattern, then
 * hands the rest of the rule to ValueActionPatternMatcher so the value patterns that follow are
 * appended after it. getPattern tests the fragment's first word against a whole-word alternation
 * of the action set, then walks the set in list order and keeps the first action that Utils
 * reports as present. Positions and elapsed time carry over from the previous pattern, so a chain
 * of matchers builds one running total.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.action

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.getActionSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale

/**
 * Match the given rule with Action pattern
 */
class ActionPatternMatcher {

    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): List<PatternDetails> {

        // With no previous pattern, offsets start at 0 and no earlier time is added.
        val prvEndPosition = prevPatternModel?.endPosition ?: 0
        val prvProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L

        val processTimeMilliSeconds = SystemClock.elapsedRealtime()

        val patterns = arrayListOf<PatternDetails>()

        // Finding Actions
        val actionPatterns = getActionSetOf().toList()
        val regexPattern = """\b(?:${actionPatterns.joinToString("|")})\b""".toRegex()
        val keyWord = Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        // containsMatchIn succeeds when any action appears as a whole word anywhere in the
        // keyword, which is a looser test than the full match used for conditional starts.
        val matched = regexPattern.containsMatchIn(keyWord)
        if (matched) {
            actionPatterns.indices.forEach { step ->
                val getDynamicRule = Utils.getDynamicPartialRule(partialRule, "${actionPatterns[step]}")
                val isPresent = Utils.checkIfContains(getDynamicRule, "${actionPatterns[step]}")
                // The early return below ends the loop at the first action that passes, so at most
                // one action pattern is produced.
                if (isPresent) {
                    // Calculate Start Position for Matched Value
                    val tempStartPosition = Utils.calculateTempStartPos(partialRule, "${actionPatterns[step]}")
                    // Calculate End Position for Matched Value
                    val tempEndPosition = Utils.calculateTempEndPos(
                        ruleDetails.rule ?: "",
                        tempStartPosition,
                        "${actionPatterns[step]}".length,
                        prvEndPosition
                    )
                    // The time is cumulative: for example, 5 ms carried in plus 2 ms spent here
                    // gives 7.
                    val elapsedMilliSeconds = SystemClock.elapsedRealtime() - processTimeMilliSeconds + prvProcessTime
                    patterns.add(
                        PatternStates.getActionState(
                            ruleDetails,
                            partialRule,
                            tempStartPosition,
                            tempEndPosition,
                            elapsedMilliSeconds,
                            prvEndPosition,
                            "${actionPatterns[step]}"
                        )
                    )

                    // Continue with the value patterns following the matched action
                    val subsequentRule = Utils.getPartialRule(ruleDetails.rule ?: "", patterns[0].endPosition)
                    // patterns[0] is the action just added, because the list was empty before it,
                    // so its end position and time seed the value matcher.
                    val nextPatterns = ValueActionPatternMatcher().getPattern(ruleDetails, subsequentRule, patterns[0])
                    if (nextPatterns.isNotEmpty()) {
                        patterns.addAll(nextPatterns)
                    }
                    return patterns
                }
            }
        }

        // An empty list is returned when the keyword test fails or no action passes the presence
        // check.
        return patterns

    }

}
