package com.valroto.android.foxkit.rulesengine.evaluator.enums

import java.util.EnumSet

/**
 * Named objects a rule may compare with; each stands for the current date and time when the rule
 * is evaluated, e.g. "If {EPGListing.endDate} is greater than now ...".
 */
enum class ObjectType(val value: String) {
    NOW("now"),
    TODAY("today");

    override fun toString(): String {
        return this.value
    }
}

val objectSetOf: EnumSet<ObjectType>
    get() = EnumSet.allOf(ObjectType::class.java)

fun objectSetOf(): EnumSet<ObjectType> = objectSetOf
