/*
 * Does the same job as the plain action matcher but uses the conditional-action set. The
 * fragment's first word is checked against those keywords, and the first one found in the fragment
 * becomes a pattern. The remainder of the rule after it is then parsed by
 * ValueActionPatternMatcher. The result is empty, or one conditional-action pattern followed by
 * whatever value patterns come after it.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.conditional

import android.os.SystemClock
import com.valroto.android.foxkit.rulesengine.evaluator.enums.getConditionalActionSetOf
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.PatternStates
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.valueaction.ValueActionPatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils
import java.util.Locale

class ConditionalActionPatternMatcher {

    internal fun getPattern(ruleDetails: RuleDetails, partialRule: String, prevPatternModel: PatternDetails? = null): List<PatternDetails> {

        val processTimeMilliSeconds = SystemClock.elapsedRealtime()
        val prvProcessTime = prevPatternModel?.processTimeMilliSeconds ?: 0L
        // A missing previous pattern means offsets are measured from 0 and the accumulated time
        // starts at 0.
        val prvEndPosition = prevPatternModel?.endPosition ?: 0

        val patterns = arrayListOf<PatternDetails>()

        // Finding Conditional Actions
        val actionPatterns = getConditionalActionSetOf().toList()
        val regexPattern = """\b(?:${actionPatterns.joinToString("|")})\b""".toRegex()
        val keyWord = Utils.getFirstWord(partialRule.trim()).lowercase(Locale.getDefault())
        // The alternation is wrapped in word boundaries, so a keyword matches only when a listed
        // entry appears as a whole word inside it, not merely as a substring of a longer word.
        val matched = regexPattern.containsMatchIn(keyWord)
        if (matched) {
            actionPatterns.indices.forEach { step ->
                val getDynamicRule = Utils.getDynamicPartialRule(partialRule, "${actionPatterns[step]}")
                val isPresent = Utils.checkIfContains(getDynamicRule, "${actionPatterns[step]}")
                // The set's list order decides which entry wins when several are present, because
                // the return below exits on the first hit.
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
                    // The previous pattern's time is added so that each pattern in a chain reports
                    // the total so far: 3 ms carried in plus 1 ms here gives 4.
                    val elapsedMilliSeconds = SystemClock.elapsedRealtime() - processTimeMilliSeconds + prvProcessTime
                    patterns.add(
                        PatternStates.getConditionalActionState(
                            ruleDetails,
                            partialRule,
                            tempStartPosition,
                            tempEndPosition,
                            elapsedMilliSeconds,
                            prvEndPosition,
                            "${actionPatterns[step]}"
                        )
                    )
                    // Continue with the value patterns following the matched conditional action
                    val subsequentRule = Utils.getPartialRule(ruleDetails.rule ?: "", patterns[0].endPosition)
                    // patterns[0] is the conditional action just recorded, so the value matcher
                    // continues from its end position and inherits its running time.
                    val nextPatterns = ValueActionPatternMatcher().getPattern(ruleDetails, subsequentRule, patterns[0])
                    if (nextPatterns.isNotEmpty()) {
                        patterns.addAll(nextPatterns)
                    }
                    return patterns
                }
            }
        }
        // This is reached only without a match, and the list is still empty.
        return patterns

    }

}
