/*
 * Models the token states of a rule expression and the adjacency rules between them. Each state
 * answers two questions: may this neighbour come right after me, and may this neighbour come right
 * before me. A caller walking a token sequence can check each adjacent pair from both sides.
 * Operators split the grammar: binary operators and AS/USING demand a value next, while unary
 * operators close an operand and let the rule continue or end. EndState accepts nothing after it,
 * so it can only close a sequence.
 */
package com.valroto.android.foxkit.rulesengine.states

import com.valroto.android.foxkit.rulesengine.evaluator.enums.ActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConditionalActionType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.ValueType
import com.valroto.android.foxkit.rulesengine.evaluator.enums.unaryOperatorSetOf
import com.valroto.android.foxkit.rulesengine.utils.Utils

/**
 * Null fails every check except ConnectorState.isNextStateValid, whose else branch returns true
 * for null.
 */
sealed class InterpretState : ValidateNextState {
    data class ConditionStartState(val type: ConditionStartType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            return nextState is ValueState
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            // Only a unary operator may precede a condition start, so a binary operator cannot be
            // followed by one.
            return (previousState is OperatorState) && !previousState.isBinaryOperator()
        }
    }

    data class ValueState(
        val type: ValueType = ValueType.VARIABLE,
        var value: Any? = null,
        val isGroup: Boolean = false
    ) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // Any operator is accepted, AS and USING included, as are end, action, connector and
            // conditional-action states; another value or a condition start is rejected.
            return ((nextState is OperatorState) && (nextState.type == OperatorType.AS)) || ((nextState is OperatorState) && (nextState.type == OperatorType.USING)) || ((nextState is OperatorState)) || nextState is EndState || nextState is ActionState || nextState is ConnectorState || nextState is ConditionalActionState
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            // A value opens after a condition start, action, connector or conditional action, or
            // serves as the right operand of a binary operator; after a unary operator it is
            // rejected.
            return previousState is ConditionStartState || previousState is ConditionalActionState || previousState is ActionState || previousState is ConnectorState || ((previousState is OperatorState) && previousState.isBinaryOperator())
        }
    }

    data class ConnectorState(val type: ConnectorType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // After a connector come values, condition starts and any operator except AS; an
            // action is allowed only when this connector's type is AND.
            return when (nextState) {
                is OperatorState -> nextState.type != OperatorType.AS
                is ConnectorState -> false
                is ActionState -> type == ConnectorType.AND
                is ConditionalActionState -> false
                is EndState -> false
                else -> true
            }
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            // Parsed as value || (operator && unary), so a connector may follow a value or a unary
            // operator.
            return previousState is ValueState || (previousState is OperatorState) && !previousState.isBinaryOperator()
        }
    }

    data class OperatorState(val type: OperatorType) : InterpretState() {

        fun isBinaryOperator(): Boolean {
            // Any operator type missing from unaryOperatorSetOf is treated as binary.
            return !(unaryOperatorSetOf.contains(type))
        }

        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // AS and USING are checked first, so they require a value next even if they also
            // appear in the unary set.
            return if ((type == OperatorType.AS) || (type == OperatorType.USING)) {
                nextState is ValueState
            } else if (isBinaryOperator()) {
                nextState is ValueState
            } else {
                // A unary operator completes its operand, so what follows must continue or end the
                // rule rather than supply a value.
                nextState is ConditionStartState || nextState is EndState || nextState is ConnectorState || nextState is ConditionalActionState || nextState is ActionState
            }
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || (previousState is ConnectorState)
        }
    }

    data class ActionState(val type: ActionType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // A null value becomes the string "null" before the brace check.
            return (nextState is ValueState) && !Utils.isStringContainedBetweenCurlyBraces(nextState.value.toString())
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || previousState is ConnectorState || (previousState is OperatorState) && !previousState.isBinaryOperator()
        }
    }

    data class ConditionalActionState(val type: ConditionalActionType) : InterpretState() {
        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            // ELSE_IF accepts any value; other conditional actions reject values whose string form
            // passes the curly-brace check.
            return if (type == ConditionalActionType.ELSE_IF) {
                nextState is ValueState
            } else if (nextState !is ValueState)
                false
            else
                !Utils.isStringContainedBetweenCurlyBraces(nextState.value.toString())
        }

        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            return previousState is ValueState || (previousState is OperatorState) && !previousState.isBinaryOperator()
        }
    }

    object EndState : InterpretState() {
        override fun isPreviousStateValid(previousState: InterpretState?): Boolean {
            // A rule cannot end right after a binary operator or a connector.
            return previousState is ValueState || (previousState is OperatorState) && !previousState.isBinaryOperator()
        }

        override fun isNextStateValid(nextState: InterpretState?): Boolean {
            return false
        }

        /**
         * Gives the object a fixed readable name, since objects lack the generated toString of the
         * data classes above.
         */
        override fun toString(): String {
            return "EndState"
        }
    }

}
