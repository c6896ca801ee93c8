package com.valroto.android.foxkit.rulesengine.evaluator

/**
 * What ExpressionEvaluator.evaluateListOfPatterns returns: the CTAs the rules create, the object
 * their actions build, or whether any rule held (for a group).
 */
enum class EvaluatorOperation {
    CTAS,
    OBJECT,
    GROUP
}
