package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * The words that join two conditions of a rule.
 */
enum class ConnectorType(private val connector: String) {
    AND("and"),
    OR("or");

    override fun toString(): String {
        return this.connector
    }
}

fun connectorOperatorSetOf(): EnumSet<ConnectorType> = EnumSet.allOf(ConnectorType::class.java)

fun getConnectorOperatorSetOf(): EnumSet<ConnectorType> = connectorOperatorSetOf()
