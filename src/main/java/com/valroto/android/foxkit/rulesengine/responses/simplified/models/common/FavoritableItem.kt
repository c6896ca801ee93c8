/*
 * Identifies a favoritable item by its id and the JSON key @type, both mapped by Gson, and is
 * empty when both are null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class FavoritableItem(
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = FavoritableItem()
    }

    /**
     * Equality checks both properties together, so setting either one makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
