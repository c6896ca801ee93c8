/*
 * Gson-mapped record describing one rule: its id, numeric typeCta, typeRule label, note and rule
 * text.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

/**
 * Only rule is a var, so it alone can be replaced after parsing; all fields default to null.
 */
data class RuleDetails(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("typeCta")
    val typeCta: Int?       = null,

    @SerializedName("typeRule")
    val typeRule: String?       = null,

    @SerializedName("note")
    val note: String?       = null,

    @SerializedName("rule")
    var rule: String?       = null,
)
