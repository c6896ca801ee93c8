/*
 * Compares values: handleBinaryOperation takes two InterpretState values and an operator, and
 * handleUnaryOperation tests a single value. A binary comparison first tries to read both values
 * as integers and as UTC timestamps with milliseconds. The operator then picks which reading
 * applies: equality prefers integers and then quote-stripped text, while ordering operators prefer
 * dates, then integers, and otherwise return false. removeUselessCharacters drops double quotes
 * before date parsing and before text comparison.
 */
package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.foxkit.rulesengine.states.InterpretState
import com.google.gson.JsonArray
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OperationHandler {
    fun handleBinaryOperation(
        firstValue: InterpretState.ValueState,
        operator: InterpretState.OperatorState,
        secondValue: InterpretState.ValueState
    ): Boolean {
        // Both readings are made up front for every operator. A value that is not a whole-number
        // string gives null, so " 42 " becomes 42 but "4.2" stays null.
        val firstValueAsInt = firstValue.value.toString().trim().toIntOrNull()
        val secondValueAsInt = secondValue.value.toString().trim().toIntOrNull()

        // Only strings matching the parser's pattern give a Date. The standard toString text of a
        // Date object does not match that pattern, so Date values are handled by the is Date
        // branches below.
        val firstValueAsDate = parseStringToDate(removeUselessCharacters(firstValue.value.toString().trim()))
        val secondValueAsDate = parseStringToDate(removeUselessCharacters(secondValue.value.toString().trim()))

        return when (operator.type) {

            OperatorType.IS_EQUAL_TO, OperatorType.IS, OperatorType.IS_EQUAL_TO_SYMBOL -> {
                // Only a String exactly equal to empty starts the emptiness check, not one with
                // quotes or spaces. In that case a first value that is neither a String nor a List
                // gives false.
                if (secondValue.value == "empty") {
                    if (firstValue.value is String) {
                        return (firstValue.value as String).length == 0
                    } else if (firstValue.value is List<*>) {
                        return (firstValue.value as List<*>).isEmpty()
                    }
                    return false
                }

                // Integers are compared numerically, so "07" equals "7". Otherwise the text is
                // compared after trimming and dropping quotes, so a quoted abc equals a plain abc.
                return if (firstValueAsInt != null && secondValueAsInt != null) {
                    firstValueAsInt == secondValueAsInt
                } else {
                    removeUselessCharacters(firstValue.value.toString().trim()) == removeUselessCharacters(secondValue.value.toString().trim())
                }
            }

            OperatorType.IS_NOT_EQUAL_TO -> {
                // Unlike equality, this branch does no integer parsing and no quote removal. Two
                // Strings differ when their trimmed text differs, and mixed types use equals, so
                // the Int 7 and the String 7 count as not equal.
                if (firstValue.value is String && secondValue.value is String) {
                    return firstValue.value != null &&
                        (firstValue.value as String).trim() != (secondValue.value as String).trim()
                } else {
                    return firstValue.value != secondValue.value
                }
            }

            OperatorType.IS_GREATER_THAN_EQUAL_TO, OperatorType.IS_GREATER_THAN_OR_EQUAL_TO, OperatorType.IS_GREATER_THAN_EQUAL_TO_SYMBOL -> {
                // Dates win over integers: the four branches cover each pairing of a parsed string
                // and a Date object. The integer comparison runs only when neither side gives a
                // date, and a non-integer on either side returns false rather than throwing.
                if (firstValueAsDate != null && secondValueAsDate != null) {
                    return firstValueAsDate >= secondValueAsDate
                } else if (firstValueAsDate != null && secondValue.value is Date) {
                    return firstValueAsDate >= secondValue.value as Date
                } else if (firstValue.value is Date && secondValueAsDate != null) {
                    return firstValue.value as Date >= secondValueAsDate
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    return firstValue.value as Date >= secondValue.value as Date
                }

                return firstValueAsInt != null && secondValueAsInt != null && firstValueAsInt >= secondValueAsInt
            }

            OperatorType.IS_LESS_THAN_EQUAL_TO, OperatorType.IS_LESS_THAN_OR_EQUAL_TO, OperatorType.IS_LESS_THAN_EQUAL_TO_SYMBOL -> {
                if (firstValueAsDate != null && secondValueAsDate != null) {
                    return firstValueAsDate <= secondValueAsDate
                } else if (firstValueAsDate != null && secondValue.value is Date) {
                    return firstValueAsDate <= secondValue.value as Date
                } else if (firstValue.value is Date && secondValueAsDate != null) {
                    return firstValue.value as Date <= secondValueAsDate
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    return firstValue.value as Date <= secondValue.value as Date
                }

                return firstValueAsInt != null && secondValueAsInt != null && firstValueAsInt <= secondValueAsInt
            }

            OperatorType.GREATER_THAN, OperatorType.IS_GREATER_THAN, OperatorType.IS_GREATER_THAN_SYMBOL -> {
                if (firstValueAsDate != null && secondValueAsDate != null) {
                    return firstValueAsDate > secondValueAsDate
                } else if (firstValueAsDate != null && secondValue.value is Date) {
                    return firstValueAsDate > secondValue.value as Date
                } else if (firstValue.value is Date && secondValueAsDate != null) {
                    return firstValue.value as Date > secondValueAsDate
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    return firstValue.value as Date > secondValue.value as Date
                }

                return firstValueAsInt != null && secondValueAsInt != null && firstValueAsInt > secondValueAsInt
            }

            OperatorType.LESS_THAN, OperatorType.IS_LESS_THAN, OperatorType.IS_LESS_THAN_SYMBOL -> {
                if (firstValueAsDate != null && secondValueAsDate != null) {
                    return firstValueAsDate < secondValueAsDate
                } else if (firstValueAsDate != null && secondValue.value is Date) {
                    return firstValueAsDate < secondValue.value as Date
                } else if (firstValue.value is Date && secondValueAsDate != null) {
                    // The operands are written swapped, which gives the same result as first <
                    // second.
                    return secondValueAsDate > firstValue.value as Date
                } else if (firstValue.value is Date && secondValue.value is Date) {
                    return secondValue.value as Date > firstValue.value as Date
                }

                return firstValueAsInt != null && secondValueAsInt != null && firstValueAsInt < secondValueAsInt
            }

            else -> {
                // Any other operator type, such as those handled by handleUnaryOperation, throws
                // here instead of returning false.
                throw IllegalArgumentException(String.format("Operator %s is not supported", operator.type))
            }
        }
    }

    /**
     * Returns Any because AS_EMPTY yields an empty list. Every other branch yields a Boolean, and
     * an operator that is not matched returns false rather than throwing.
     */
    fun handleUnaryOperation(value: InterpretState.ValueState, operator: InterpretState.OperatorState): Any {
        return when (operator.type) {
            OperatorType.IS_EQUAL_TO_NULL, OperatorType.IS_NULL -> value.value == null
            OperatorType.IS_EQUAL_TO_TRUE_SYMBOL, OperatorType.IS_EQUAL_TO_TRUE, OperatorType.IS_TRUE -> value.value == true
            // The test is against true, so null and non-Boolean values also count as false.
            // IS_NOT_EQUAL_TO_TRUE below behaves the same way.
            OperatorType.IS_EQUAL_TO_FALSE_SYMBOL, OperatorType.IS_EQUAL_TO_FALSE, OperatorType.IS_FALSE -> value.value != true
            // Only String, List and JsonArray are checked, matching IS_NOT_EMPTY below.
            OperatorType.IS_EMPTY -> {
                return when (value.value) {
                    is String -> (value.value as String).isEmpty()
                    is List<*> -> (value.value as List<*>).isEmpty()
                    is JsonArray -> (value.value as JsonArray).size() == 0
                    else -> false
                }
            }

            OperatorType.IS_NOT_EMPTY -> {
                return when (value.value) {
                    is String -> (value.value as String).isNotEmpty()
                    is List<*> -> (value.value as List<*>).isNotEmpty()
                    is JsonArray -> (value.value as JsonArray).size() > 0
                    else -> false
                }
            }
            OperatorType.IS_EMPTY_STRING, OperatorType.IS_AN_EMPTY_STRING -> {
                return when (value.value) {
                    is String -> (value.value as String).isEmpty()
                    else -> false
                }
            }
            OperatorType.IS_EMPTY_STRING_OR_NULL, OperatorType.IS_AN_EMPTY_STRING_OR_NULL -> {
                return when (value.value) {
                    is String -> (value.value as String).isEmpty()
                    // A null value matches this branch and yields true. Under IS_EMPTY_STRING
                    // above, null falls to else and gives false.
                    null -> true
                    else -> false
                }
            }

            OperatorType.IS_NOT_NULL_SYMBOL, OperatorType.IS_NOT_NULL, OperatorType.EXISTS -> value.value != null
            OperatorType.IS_NOT_EQUAL_TO_TRUE -> value.value != true
            // Only the Boolean false fails this test, so null passes.
            OperatorType.IS_NOT_EQUAL_TO_FALSE -> value.value != false
            OperatorType.AS_EMPTY -> emptyList<Any>()
            else -> false
        }
    }

    /**
     * Builds a new formatter on each call and turns a ParseException into null. A string that is
     * not a date therefore just leaves the date branches unused for that value.
     */
    private fun parseStringToDate(date: String): Date? {
        var parsedDate: Date? = null
        try {
            // Format pattern according to your date string format
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

            // Set the timezone to UTC
            inputDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Parse the input date string
            parsedDate = inputDateFormat.parse(date)
        } catch (e: ParseException) {
        }
        return parsedDate
    }

    /**
     * Removes every double quote anywhere in the text, not only at the ends, so a"b becomes ab.
     */
    private fun removeUselessCharacters(text: String): String {
        return text.replace("\"", "")
    }
}
