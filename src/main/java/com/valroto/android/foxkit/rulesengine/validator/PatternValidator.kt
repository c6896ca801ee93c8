package com.valroto.android.foxkit.rulesengine.validator

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState

/**
 * Checks that the states read from a rule form a sentence of the rule language: it opens with a
 * condition start, closes with the end state, and each state accepts the one before and after it.
 */
internal class PatternValidator {

    fun isValidPatternSet(patterns: List<PatternDetails>, rule: String): Boolean {
        if (rule.isBlank() || patterns.isEmpty()) return false
        val states = patterns.map { it.pattern ?: return false }
        if (states.first() !is InterpretState.ConditionStartState || states.last() != InterpretState.EndState) return false
        return states.zipWithNext().all { (previous, next) ->
            previous.isNextStateValid(next) && next.isPreviousStateValid(previous)
        }
    }
}
