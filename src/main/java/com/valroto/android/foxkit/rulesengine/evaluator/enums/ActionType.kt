package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Actions that write a value into the simplified object when the condition before them holds.
 * UNKNOWN marks an action word that is none of them.
 */
enum class ActionType(private val action: String) {
    THEN_STORE("then store"),
    STORE("store"),
    SET("set"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return this.action
    }
}

fun getActionSetOf(): EnumSet<ActionType> = EnumSet.range(ActionType.THEN_STORE, ActionType.SET)
