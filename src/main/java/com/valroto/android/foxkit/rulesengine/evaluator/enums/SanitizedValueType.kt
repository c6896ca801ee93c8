package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Filler words taken out of a rule before it is read, so that "If {A} is not null then store ..."
 * reads as "If {A} is not null store ...".
 */
enum class SanitizedValueType(private val sanitizedValue: String) {
    THEN("then ");

    override fun toString(): String {
        return this.sanitizedValue
    }
}

val sanitizedValueSetOf: EnumSet<SanitizedValueType>
    get() = EnumSet.allOf(SanitizedValueType::class.java)
