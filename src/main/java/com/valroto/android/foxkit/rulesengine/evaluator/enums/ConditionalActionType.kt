/*
 * Lists the six else and return-object phrases of the rule language, and toString gives each one's
 * exact words; for example, ELSE_RETURN_OBJECT prints "else return object".
 */
package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Actions that depend on how the condition before them came out.
 */
enum class ConditionalActionType(private val conditionalAction: String) {
    ELSE_THEN_STORE("else then store"),
    ELSE_STORE("else store"),
    ELSE_SET("else set"),
    ELSE_IF("else if"),
    ELSE_RETURN_OBJECT("else return object"),
    RETURN_OBJECT("return object");

    override fun toString(): String {
        return this.conditionalAction
    }
}

/**
 * EnumSet.allOf builds a new set on each call, so a caller may change the set it gets.
 */
fun getConditionalActionSetOf(): EnumSet<ConditionalActionType> = EnumSet.allOf(ConditionalActionType::class.java)
