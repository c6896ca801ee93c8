package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * The words that open a condition. UNKNOWN marks a start that is none of them.
 */
enum class ConditionStartType(private val conditionStart: String) {
    IF("if"),
    WHEN("when"),
    WHILE("while"),
    RETURN("return"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return this.conditionStart
    }
}

/**
 * The words a rule may start with; UNKNOWN is not one of them.
 */
@JvmField
val conditionStartSetOf: EnumSet<ConditionStartType> = EnumSet.range(ConditionStartType.IF, ConditionStartType.RETURN)

fun getConditionStartSetOf(): EnumSet<ConditionStartType> = EnumSet.copyOf(conditionStartSetOf)
