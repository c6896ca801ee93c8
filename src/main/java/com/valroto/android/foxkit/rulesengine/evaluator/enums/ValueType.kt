package com.valroto.android.foxkit.rulesengine.evaluator.enums

/**
 * What a value of a rule stands for: a variable reference such as {EPGListing.name}, or a literal.
 */
enum class ValueType {
    VARIABLE
}
