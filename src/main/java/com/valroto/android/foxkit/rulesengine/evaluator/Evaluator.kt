/*
 * Wraps an evaluation outcome as a CTA list, a JSON object or a group flag, so a when over it can
 * be exhaustive.
 */
package com.valroto.android.foxkit.rulesengine.evaluator

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.common.Cta
import com.google.gson.JsonObject

sealed class Evaluator {
    data class CtaResult(val ctas: List<Cta>) : Evaluator()
    data class ObjectResult(val jsonObject: JsonObject) : Evaluator()
    data class GroupResult(val isGroup: Boolean) : Evaluator()
}
