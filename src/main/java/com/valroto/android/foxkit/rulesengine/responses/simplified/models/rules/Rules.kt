/*
 * Gson wrapper mapping the JSON "rules" array onto the ruleDetails list.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

data class Rules(
    @SerializedName("rules")
    val ruleDetails: List<RuleDetails>? = emptyList(),
)
