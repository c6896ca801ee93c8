package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * The operators a rule may use, each with the words that name it in a rule. The matchers try the
 * entries of a set in declaration order and take the first whose words begin the rest of the rule,
 * so a longer operator stands before any shorter one that begins it ("is empty string" before
 * "is empty", "is greater than" before "is").
 */
enum class OperatorType(private val operator: String) {
    AS_EMPTY_STRING("as empty string"),
    AS_EMPTY("as empty"),
    IS_EMPTY_STRING_OR_NULL("is empty string or null"),
    IS_AN_EMPTY_STRING_OR_NULL("is an empty string or null"),
    IS_EMPTY_STRING("is empty string"),
    IS_AN_EMPTY_STRING("is an empty string"),
    IS_EMPTY("is empty"),
    IS_NOT_EMPTY("is not empty"),
    IS_EQUAL_TO_NULL("is equal to null"),
    IS_EQUAL_TO_TRUE("is equal to true"),
    IS_EQUAL_TO_FALSE("is equal to false"),
    IS_NOT_EQUAL_TO_TRUE("is not equal to true"),
    IS_NOT_EQUAL_TO_FALSE("is not equal to false"),
    IS_NOT_NULL("is not null"),
    IS_NULL("is null"),
    IS_TRUE("is true"),
    IS_FALSE("is false"),
    EXISTS("exists"),
    IS_EQUAL_TO_TRUE_SYMBOL("== true"),
    IS_EQUAL_TO_FALSE_SYMBOL("== false"),
    IS_NOT_NULL_SYMBOL("!= null"),
    AS("as"),
    USING("using"),
    IS_NOT_EQUAL_TO("is not equal to"),
    IS_EQUAL_TO("is equal to"),
    IS_GREATER_THAN_OR_EQUAL_TO("is greater than or equal to"),
    IS_GREATER_THAN_EQUAL_TO("is greater than equal to"),
    IS_GREATER_THAN("is greater than"),
    IS_LESS_THAN_OR_EQUAL_TO("is less than or equal to"),
    IS_LESS_THAN_EQUAL_TO("is less than equal to"),
    IS_LESS_THAN("is less than"),
    GREATER_THAN("greater than"),
    LESS_THAN("less than"),
    IS("is"),
    IS_EQUAL_TO_SYMBOL("=="),
    IS_GREATER_THAN_EQUAL_TO_SYMBOL(">="),
    IS_LESS_THAN_EQUAL_TO_SYMBOL("<="),
    IS_GREATER_THAN_SYMBOL(">"),
    IS_LESS_THAN_SYMBOL("<");

    /**
     * The operator's words as they stand in a rule, e.g. IS_NOT_NULL prints "is not null".
     */
    override fun toString(): String {
        return this.operator
    }
}

/**
 * Operators that close their operand: no value follows them in a rule.
 */
val unaryOperatorSetOf: EnumSet<OperatorType>
    get() = EnumSet.range(OperatorType.AS_EMPTY_STRING, OperatorType.IS_NOT_NULL_SYMBOL)

/**
 * Operators that compare their operand with the value that follows them.
 */
val binaryOperatorSetOf: EnumSet<OperatorType>
    get() = EnumSet.range(OperatorType.AS, OperatorType.IS_LESS_THAN_SYMBOL)

fun unaryOperatorSetOf(): EnumSet<OperatorType> = unaryOperatorSetOf

fun binaryOperatorSetOf(): EnumSet<OperatorType> = binaryOperatorSetOf
