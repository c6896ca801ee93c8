/*
 * Gson-mapped pair of nullable open and close positions for a group, both mutable after creation.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

data class GroupPosition(
    @SerializedName("openPosition")
    var openPosition: Int? = null,

    @SerializedName("closePosition")
    var closePosition: Int? = null,
) {
    /**
     * Overrides the data class's generated text; for positions 3 and 7 it returns "GroupPosition
     * {openPosition=' 3 ',closePosition=' 7 ',}".
     */
    override fun toString(): String {
        return "GroupPosition {" +
                "openPosition=' $openPosition '," +
                "closePosition=' $closePosition '," +
                "}"
    }
}
