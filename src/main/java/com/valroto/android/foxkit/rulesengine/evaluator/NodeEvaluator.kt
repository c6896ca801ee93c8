/*
 * Evaluates a flat infix boolean expression held as a list of nodes, with boolean operands
 * alternating with logical connectors. Callers append nodes in expression order through addNewNode
 * and then call evaluate. evaluate reduces the list in place over three left-to-right passes:
 * first connectors flagged hasHigherPrecedence, then unflagged AND, then unflagged OR. Each fold
 * replaces a connector and its two neighbours with one BooleanNode holding the result, so a
 * well-formed list ends as a single node whose value is returned.
 */
package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.evaluator.enums.ConnectorType

class NodeEvaluator {
    /**
     * Holds the expression in infix order. evaluate rewrites this list, so after a call it holds
     * only the reduced result, and later addNewNode calls append to that result.
     */
    private val elements = mutableListOf<Node>()

    /**
     * Nothing is checked here. The list must alternate BooleanNode, LogicalNode, BooleanNode and
     * must start and end with a BooleanNode, or the casts and neighbour reads in evaluate fail.
     */
    fun addNewNode(newNode: Node) {
        elements.add(newNode)
    }

    /**
     * The order of the passes sets the precedence. For true, AND, false, OR, true with no flags,
     * pass one folds nothing. Pass two turns true AND false into false, leaving false, OR, true.
     * Pass three then yields true.
     */
    fun evaluate(): Boolean {
        var size = elements.size
        var index = 0
        while (index < size && index < elements.size) {
            val element = elements[index]
            val currentValue = when (element) {
                is Node.BooleanNode -> null

                is Node.LogicalNode -> {
                    if (elements.size > index) {
                        // A connector at position 0 or at the end has no neighbour on that side,
                        // so these reads throw. A neighbour that is not a BooleanNode throws
                        // ClassCastException.
                        val previousValue = (elements[index - 1] as Node.BooleanNode).value
                        val nextValue = (elements[index + 1] as Node.BooleanNode).value
                        // Nodes flagged hasHigherPrecedence fold in this first pass and
                        // combine according to their connector.
                        if (element.hasHigherPrecedence) {
                            // A flagged AND also folds here, so every flagged connector binds
                            // tighter than every unflagged one.
                            if (element.logicalConnector.type == ConnectorType.OR) previousValue || nextValue else previousValue && nextValue
                        } else null
                    } else {
                        null
                    }
                }

                else -> continue
            }
            if (currentValue != null) {
                elements[index] = Node.BooleanNode(currentValue)
                // The right neighbour is removed first so that the left neighbour's index is still
                // correct. In the other order, the second removal would delete the node after the
                // connector instead.
                elements.removeAt(index + 1)
                elements.removeAt(index - 1)
                // The merged node now sits one position back
                index--
                continue
            }
            index++
        }

        size = elements.size
        index = 0
        while (index < size && index < elements.size) {
            val element = elements[index]

            val currentValue = when (element) {
                is Node.BooleanNode -> null

                is Node.LogicalNode -> {
                    if (elements.size > index) {
                        val previousValue = (elements[index - 1] as Node.BooleanNode).value
                        val nextValue = (elements[index + 1] as Node.BooleanNode).value
                        // Unflagged OR connectors are left for the next pass, so among unflagged
                        // nodes AND binds tighter.
                        if (element.logicalConnector.type == ConnectorType.AND) {
                            previousValue && nextValue
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                else -> continue
            }

            if (currentValue != null) {
                elements[index] = Node.BooleanNode(currentValue)
                elements.removeAt(index + 1)
                elements.removeAt(index - 1)
                index--
                continue
            }
            index++
        }

        size = elements.size
        index = 0
        while (index < size && index < elements.size) {
            val element = elements[index]
            val currentValue = when (element) {
                is Node.BooleanNode -> null

                is Node.LogicalNode -> {
                    if (elements.size > index) {
                        val previousValue = (elements[index - 1] as Node.BooleanNode).value
                        val nextValue = (elements[index + 1] as Node.BooleanNode).value
                        if (element.logicalConnector.type == ConnectorType.OR) {
                            previousValue || nextValue
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                }

                else -> continue
            }

            if (currentValue != null) {
                elements[index] = Node.BooleanNode(currentValue)
                elements.removeAt(index + 1)
                elements.removeAt(index - 1)
                index--
                continue
            }
            index++
        }

        // Anything other than a single remaining BooleanNode, including an empty list, means the
        // expression could not be reduced.
        if (elements.size == 1 && elements.first() is Node.BooleanNode) {
            val currentValue = (elements.first() as Node.BooleanNode).value
            return currentValue
        } else {
            throw IllegalStateException("Unable to evaluate current boolean expression.")
        }
    }

    private fun executeActionWithOperator(
        action: (Node.LogicalNode, previousValue: Boolean, nextValue: Boolean) -> Boolean
    ) {
        val size = elements.size
        var index = 0
        while (index < size && index < elements.size) {
            val element = elements[index]

            val currentValue = when (element) {
                is Node.BooleanNode -> null

                is Node.LogicalNode -> {
                    if (elements.size > index) {
                        val previousValue = (elements[index - 1] as Node.BooleanNode).value
                        val nextValue = (elements[index + 1] as Node.BooleanNode).value
                        action(element, previousValue, nextValue)
                    } else {
                        null
                    }
                }

                else -> continue
            }

            if (currentValue != null) {
                elements[index] = Node.BooleanNode(currentValue)
                elements.removeAt(index + 1)
                elements.removeAt(index - 1)
                index--
                continue
            }
            index++
        }
    }
}
