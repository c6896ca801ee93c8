/*
 * Finds the next lexical patterns in a rule expression, in two modes that both implement
 * InterpretStateInterface. Lhs starts a rule with conditional-start matching on the full text, and
 * then matches values and operators on a partial rule derived from the previous pattern's end
 * position. Rhs tries a fixed sequence of matchers on that partial rule and returns the first
 * non-empty result, falling back to an end state. A null rule is treated as an empty string
 * throughout. Each call builds fresh matchers, so these classes hold no state between calls.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns

import com.valroto.android.foxkit.rulesengine.interfaces.InterpretStateInterface
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.action.ActionPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.conditional.ConditionalActionPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.conditional.ConditionalStartPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.connector.ConnectorPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.`object`.ObjectPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.operator.OperatorPatternMatcher
import com.valroto.android.foxkit.rulesengine.lexicalphase.patterns.value.ValuePatternMatcher
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.utils.Utils

class PatternManager {
    class Lhs : InterpretStateInterface {

        /**
         * This is the entry point of a rule. There is no previous pattern yet, so the whole rule
         * text is matched and the two-argument getPattern is used.
         */
        override fun getConditionalStart(ruleDetails: RuleDetails): List<PatternDetails> {
            val rule = ruleDetails.rule ?: ""
            return ConditionalStartPatternMatcher().getPattern(ruleDetails, rule)
        }

        override fun getValue(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails> {
            val ruleExpression = ruleDetails.rule ?: ""
            // This needs a previous pattern, because its endPosition decides which part of the
            // rule is handed to the matcher.
            val partialRule = Utils.getPartialRule(ruleExpression, prevPatternModel.endPosition)
            return ValuePatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
        }

        override fun getOperator(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails>{
            val ruleExpression = ruleDetails.rule ?: ""
            val partialRule = Utils.getPartialRule(ruleExpression, prevPatternModel.endPosition)
            return OperatorPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
        }
    }

    class Rhs : InterpretStateInterface {
        /**
         * Matchers run in this priority order and the first non-empty list wins. Moving a matcher
         * therefore changes which one claims text that several could accept, and later matchers
         * are not called once one matches.
         */
        override fun getDynamicValue(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): List<PatternDetails>{
            val ruleExpression = ruleDetails.rule ?: ""
            val partialRule = Utils.getPartialRule(ruleExpression, prevPatternModel.endPosition)
            var nextEvaluations : List<PatternDetails>

            nextEvaluations = ConnectorPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            nextEvaluations = ConditionalActionPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            nextEvaluations = ConditionalStartPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            nextEvaluations = ObjectPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            nextEvaluations = ValuePatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            nextEvaluations = ActionPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.size > 0)
                return nextEvaluations

            nextEvaluations = OperatorPatternMatcher().getPattern(ruleDetails, partialRule, prevPatternModel)
            if (nextEvaluations.isNotEmpty())
                return nextEvaluations

            // No matcher matched, so a single end state is returned. This method therefore never
            // returns an empty list.
            nextEvaluations = mutableListOf( PatternStates.getEndState(ruleDetails, prevPatternModel) )
            return nextEvaluations
        }
    }
}
