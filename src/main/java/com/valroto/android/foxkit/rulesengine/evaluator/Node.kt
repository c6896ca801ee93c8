package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.states.InterpretState

/**
 * Node is sealed class item that can represent a logical conditions or a boolean value
 */
sealed class Node {
    // Represents a logical connector node
    data class LogicalNode(
        val logicalConnector: InterpretState.ConnectorState,
        val hasHigherPrecedence: Boolean = false // Flag to determine precedence
    ) : Node()

    // Represents a boolean operand node
    data class BooleanNode(val value: Boolean) : Node()
}
