/*
 * Builds the PatternDetails records that the pattern matchers return, with one factory per kind of
 * token plus an end state. Each factory turns the matcher's start and end positions into positions
 * in the whole rule by adding the previous pattern's end position. It also records the processing
 * time in milliseconds and in seconds, and wraps the matched text in an InterpretState whose type
 * comes from comparing that text with fixed keywords, ignoring case. The end state instead takes
 * its positions and times from the previous pattern. The object holds no state, so its methods can
 * be called in any order.
 */
package com.valroto.android.foxkit.rulesengine.lexicalphase.patterns

import com.valroto.android.foxkit.rulesengine.evaluator.enums.ActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ValueType
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.foxkit.rulesengine.states.InterpretState

object PatternStates {
    //Return the following States for the given partialRule
    fun getConnectorState(ruleDetails: RuleDetails, partialRule: String, startPosition: Int, endPosition: Int, processTimeMilliSeconds: Long, prevEndPosition: Int, connectorType: ConnectorType, matchedValue: String): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this@apply.ruleDetails = ruleDetails
            this.partialRule = partialRule
            // Example: prevEndPosition 10 with startPosition 1 and endPosition 4 gives the pattern
            // startPosition 11 and endPosition 14.
            this.startPosition = calculatePosition(startPosition, prevEndPosition)
            this.endPosition = calculatePosition(endPosition, prevEndPosition)
            this.processTimeMilliSeconds = processTimeMilliSeconds
            // Seconds come from milliseconds by floating-point division, so 1500 ms becomes 1.5
            // rather than being truncated to 1.
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            // The caller decides the connector type, and the matched text is kept only in value.
            this.pattern = InterpretState.ConnectorState(connectorType)
            this.value = matchedValue
        }
        return patternDetails
    }

    fun getConditionalStartState(ruleDetails: RuleDetails, partialRule: String, tempStartPos: Int, tempEndPos: Int, processTimeMilliseconds: Long, previousEndPos: Int, value: String): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            this.startPosition = calculatePosition(tempStartPos, previousEndPos)
            this.endPosition = calculatePosition(tempEndPos, previousEndPos)
            this.processTimeMilliSeconds = processTimeMilliseconds
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            this.pattern =
                when {
                    value.equals("if", ignoreCase = true) -> InterpretState.ConditionStartState(
                        ConditionStartType.IF)
                    value.equals("when", ignoreCase = true) -> InterpretState.ConditionStartState(
                        ConditionStartType.WHEN)
                    value.equals("while", ignoreCase = true) -> InterpretState.ConditionStartState(
                        ConditionStartType.WHILE)
                    value.equals("return", ignoreCase = true) -> InterpretState.ConditionStartState(
                        ConditionStartType.RETURN)
                    else -> InterpretState.ConditionStartState(ConditionStartType.UNKNOWN)
                }
            this.value = value
        }
        return patternDetails
    }

    fun getVariableState(ruleDetails: RuleDetails, partialRule: String, startPosition: Int, endPosition: Int, processTimeMilliSeconds: Long, prevEndPosition: Int, matchedValue: String?, valueAction: String? = null, valueReceiver: String? = null): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            this.startPosition = calculatePosition(startPosition, prevEndPosition)
            this.endPosition = calculatePosition(endPosition, prevEndPosition)
            this.processTimeMilliSeconds = processTimeMilliSeconds
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            // The matched text is stored both inside the ValueState and as the plain value, and it
            // may be null. valueAction and valueReceiver stay null unless the caller passes them.
            this.pattern = InterpretState.ValueState(ValueType.VARIABLE, matchedValue)
            this.value = matchedValue
            this.valueAction = valueAction
            this.valueReceiver = valueReceiver
        }
        return patternDetails
    }

    fun getOperatorState(ruleDetails: RuleDetails, partialRule: String, startPosition: Int, endPosition: Int, processTimeMilliSeconds: Long, prevEndPosition: Int, operatorType: OperatorType, matchedValue: String?): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            this.startPosition = calculatePosition(startPosition, prevEndPosition)
            this.endPosition = calculatePosition(endPosition, prevEndPosition)
            this.processTimeMilliSeconds = processTimeMilliSeconds
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            // The operator type comes from the caller rather than from the matched text, so
            // matchedValue is only recorded and may be null.
            this.pattern = InterpretState.OperatorState(operatorType)
            this.value = matchedValue
        }
        return patternDetails
    }

    fun getConditionalActionState(ruleDetails: RuleDetails, partialRule: String, tempStartPos: Int, tempEndPos: Int, processTimeMilliseconds: Long, previousEndPos: Int, value: String): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            this.startPosition = calculatePosition(tempStartPos, previousEndPos)
            this.endPosition = calculatePosition(tempEndPos, previousEndPos)
            this.processTimeMilliSeconds = processTimeMilliseconds
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            this.pattern =
                when {
                    value.equals("else then store", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.ELSE_THEN_STORE
                    )
                    value.equals("else store", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.ELSE_STORE
                    )
                    value.equals("else set", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.ELSE_SET
                    )
                    value.equals("else if", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.ELSE_IF
                    )
                    value.equals("else return object", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.ELSE_RETURN_OBJECT
                    )
                    value.equals("return object", ignoreCase = true) -> InterpretState.ConditionalActionState(
                        ConditionalActionType.RETURN_OBJECT
                    )
                    else -> null
                }
            this.value = value
        }
        return patternDetails
    }

    fun getActionState(ruleDetails: RuleDetails, partialRule: String, tempStartPos: Int, tempEndPos: Int, processTimeMilliseconds: Long, previousEndPos: Int, value: String): PatternDetails {
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule = partialRule
            this.startPosition = calculatePosition(tempStartPos, previousEndPos)
            this.endPosition = calculatePosition(tempEndPos, previousEndPos)
            this.processTimeMilliSeconds = processTimeMilliseconds
            this.processTimeSeconds = this.processTimeMilliSeconds.div(1000.0)
            this.pattern =
                when {
                    value.equals("store", ignoreCase = true) -> InterpretState.ActionState(ActionType.STORE)
                    value.equals("set", ignoreCase = true) -> InterpretState.ActionState(ActionType.SET)
                    value.equals("then store", ignoreCase = true) -> InterpretState.ActionState(ActionType.THEN_STORE)
                    else -> InterpretState.ActionState(ActionType.UNKNOWN)
                }
            this.value = value
        }
        return patternDetails
    }

    /**
     * Closes the pattern sequence from the previous pattern's end to the end of the rule, treating
     * a null rule as empty. Positions here are already whole-rule positions, so calculatePosition
     * is not applied.
     */
    fun getEndState(ruleDetails: RuleDetails, prevPatternModel: PatternDetails): PatternDetails {
        val rule = ruleDetails.rule ?: ""
        val patternDetails = PatternDetails().apply {
            this.ruleDetails = ruleDetails
            this.partialRule =
                if (prevPatternModel.endPosition < rule.length)
                    rule.substring(prevPatternModel.endPosition, rule.length)
                else null
            // When the previous end lies past the rule length, startPosition is greater than
            // endPosition, and nothing here clamps it.
            this.startPosition = prevPatternModel.endPosition
            this.endPosition = rule.length
            // Times are copied from the previous pattern, so the end state adds no processing time
            // of its own.
            this.processTimeMilliSeconds = prevPatternModel.processTimeMilliSeconds
            this.processTimeSeconds = prevPatternModel.processTimeSeconds
            this.pattern = InterpretState.EndState
        }
        return patternDetails
    }

    /**
     * This is plain addition with no check against the rule length, so the result is only as valid
     * as the matcher's position and the previous end it receives.
     */
    private fun calculatePosition( valuePos: Int, previousEndPos: Int): Int{
        return valuePos + previousEndPos
    }
}
