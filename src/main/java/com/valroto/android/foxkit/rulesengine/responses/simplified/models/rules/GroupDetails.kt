/*
 * Gson-mapped record for one rule group: an id, an expression string and the pattern details it
 * holds.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules

import com.valroto.android.foxkit.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.google.gson.annotations.SerializedName

/**
 * Each parameter has a default, so the class can be built with no arguments; group starts as an
 * empty mutable list.
 */
data class GroupDetails(
    @SerializedName("groupId")
    val groupId: Int?         = null,

    @SerializedName("expression")
    val expression: String?       = null,

    @SerializedName("group")
    var group: MutableList<PatternDetails>? = mutableListOf(),
)
